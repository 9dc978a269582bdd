package mvg.dragonmoney.app.presentation.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.hadilq.liveevent.LiveEvent
import mvg.dragonmoney.app.App
import mvg.dragonmoney.app.data.BaseResponse
import mvg.dragonmoney.app.data.models.http.LoanPercentResponse
import mvg.dragonmoney.app.data.repository.appCommonRepository.IAppCommonRepository
import mvg.dragonmoney.app.data.repository.loansRepository.ILoansRepository
import mvg.dragonmoney.app.data.repository.notificationsRepository.INotificationsRepository
import mvg.dragonmoney.app.presentation.root.BaseViewModel
import mvg.dragonmoney.app.shared.DataStoreUtils

class MainViewModel(
    private val loansRepository: ILoansRepository,
    private val notificationsRepository: INotificationsRepository,
    private val appCommonRepository: IAppCommonRepository,
) : BaseViewModel() {

    /**
     * The phrases and settings of the calculator in one map.
     */
    val initializerMainPageLiveData = MutableLiveData<HashMap<String, String>>()

    /**
     * The number of unread notifications.
     */
    val notificationsLiveData = MutableLiveData<Int?>()
    val updateAppLiveData = LiveEvent<String>()

    fun initMainPage(phrases: List<String>, settings: List<String>) {
        viewModelScope.execute({
            initializerMainPageLiveData.value = getPhrasesSync(phrases).apply { putAll(getSettingsSync(settings)) }
        }, false)
    }

    fun getNotification() {
        viewModelScope.execute({
            val response = notificationsRepository.getNotifications()
            if (response is BaseResponse.Success) notificationsLiveData.value = response.data.count { !it.markAsRead }
        }, false)
    }

    /**
     * The answer is the user, which the screens read. Without a configured Firebase app the token
     * is the one handed to NotificationService.onNewToken; with none, the user is only loaded.
     */
    fun sendFCMTokenToServer() {
        if (FirebaseApp.getApps(App.instance).isEmpty()) {
            return DataStoreUtils.getPushToken()?.let(::sendPushToken) ?: getUser()
        }
        FirebaseMessaging.getInstance().token.addOnSuccessListener(::sendPushToken)
    }

    private fun sendPushToken(token: String) {
        viewModelScope.execute({ userRepository.sendPushToken(token) }, false)
    }

    fun getUpdate() {
        viewModelScope.execute({ appCommonRepository.offeredUpdateUrl()?.let { updateAppLiveData.value = it } }, false)
    }

    suspend fun getSupportUrl(): String = supportUrl()

    /** Number of the newest percent request: moving a bar or a preset sends several at once. */
    private var lastPercentRequest = 0

    /** Only the newest request's answer is delivered, so an earlier one arriving late cannot replace it. */
    fun getLoanPercent(amount: Int, term: Int): LiveData<LoanPercentResponse> {
        val result = MutableLiveData<LoanPercentResponse>()
        val request = ++lastPercentRequest
        viewModelScope.execute({
            when (val response = loansRepository.getLoanPercent(amount, term)) {
                is BaseResponse.Success -> if (request == lastPercentRequest) result.value = response.data
                is BaseResponse.Error -> handleError(response)
                is BaseResponse.ErrorData -> handleFieldError(response)
            }
        })
        return result
    }
}
