/*
 * Both read actions go through changeReadState, which runs the given suspend request and, on
 * success, fires readStateLiveData and then starts a fresh getNotifications. Field-error responses
 * are never shown per field: their detail is wrapped into a plain error for handleError.
 */
package mvg.dragonmoney.app.presentation.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import mvg.dragonmoney.app.data.BaseResponse
import mvg.dragonmoney.app.data.models.http.MessageResponse
import mvg.dragonmoney.app.data.repository.notificationsRepository.INotificationsRepository
import mvg.dragonmoney.app.presentation.root.BaseViewModel
import mvg.dragonmoney.app.presentation.ui.notification.model.NotificationModel
import mvg.dragonmoney.app.presentation.ui.notification.model.ReadStateRequestModel

/** The notification center: the list, and marking one or all read (the list then reloads). */
class NotificationCenterViewModel(private val repository: INotificationsRepository) : BaseViewModel() {

    val notificationsLiveData = MutableLiveData<List<NotificationModel>>()
    val readStateLiveData = LiveEvent<Unit>()

    /**
     * notificationsLiveData is a MutableLiveData, so the last list is kept and given to a new
     * observer, unlike the one-shot readStateLiveData.
     */
    fun getNotifications() = viewModelScope.execute({
        when (val response = repository.getNotifications()) {
            is BaseResponse.Success -> notificationsLiveData.value = response.data
            is BaseResponse.Error -> handleError(response)
            is BaseResponse.ErrorData -> handleError(BaseResponse.Error(response.errorFields?.detail))
        }
    })

    /**
     * The request is passed as a lambda, so it runs inside the coroutine of changeReadState and
     * not at call time.
     */
    fun readNotification(id: Int) = changeReadState { repository.setReadState(id, ReadStateRequestModel(true)) }

    fun readAll(lastNotificationId: String) = changeReadState { repository.readAll(lastNotificationId) }

    private fun changeReadState(request: suspend () -> BaseResponse<Any?, MessageResponse>) = viewModelScope.execute({
        when (val response = request()) {
            is BaseResponse.Success -> {
                readStateLiveData.value = Unit
                // The reload is a separate execute call, so the list updates only after the event
                // has been posted.
                getNotifications()
            }
            is BaseResponse.Error -> handleError(response)
            is BaseResponse.ErrorData -> handleError(BaseResponse.Error(response.errorFields?.detail))
        }
    })
}
