package mvg.dragonmoney.app.presentation.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import kotlinx.coroutines.flow.first
import mvg.dragonmoney.app.data.BaseResponse
import mvg.dragonmoney.app.data.models.http.CreateLoanModel
import mvg.dragonmoney.app.data.models.http.CreateLoanResponseModel
import mvg.dragonmoney.app.data.models.http.UpdateStage
import mvg.dragonmoney.app.data.models.http.UserDataModel
import mvg.dragonmoney.app.data.models.http.UserModel
import mvg.dragonmoney.app.data.repository.loansRepository.ILoansRepository
import mvg.dragonmoney.app.presentation.root.BaseViewModel
import mvg.dragonmoney.app.presentation.ui.create_loan.ActiveUserType

/**
 * Shared by the get-money screens of one activity: builds the loan request step by step and
 * reports the process stages.
 */
class CreateLoanViewModel(private val repository: ILoansRepository) : BaseViewModel() {

    private val loan = CreateLoanModel(loanSource = "android_app")
    private val stages = HashMap<String, Int>()

    private val activeUserLiveData = LiveEvent<ActiveUserType>()
    val createLoanSuccessLiveData = LiveEvent<CreateLoanResponseModel?>()

    fun isPhoneOrEmailActive(): LiveData<ActiveUserType> = activeUserLiveData

    /**
     * Loads the user and posts the channel still to verify: PHONE or EMAIL when only that one is
     * inactive, BOTH when both are active, NONE when neither is.
     */
    fun getUserData() {
        viewModelScope.execute({
            when (val response = userRepository.loadUser()) {
                is BaseResponse.Success -> with(response.data) {
                    activeUserLiveData.value = when {
                        isPhoneActive && isEmailActive -> ActiveUserType.BOTH
                        isEmailActive -> ActiveUserType.PHONE
                        isPhoneActive -> ActiveUserType.EMAIL
                        else -> ActiveUserType.NONE
                    }
                }
                is BaseResponse.Error -> handleError(response)
                is BaseResponse.ErrorData -> handleFieldError(response)
            }
        })
    }

    fun getProcessStages() {
        viewModelScope.execute({ if (stages.isEmpty()) loadStages() }, false)
    }

    private suspend fun loadStages() {
        val response = repository.getProcessStages()
        if (response is BaseResponse.Success) response.data.forEach { stages[it.name] = it.id }
    }

    /**
     * Reports the stage of that name; nothing waits for the answer.
     */
    fun updateStage(stageName: String) {
        viewModelScope.execute({
            if (stages.isEmpty()) loadStages()
            stages[stageName]?.let { repository.updateStage(UpdateStage(it)) }
        }, false)
    }

    fun setSelectedAmount(amount: String) {
        loan.amount = amount
    }

    fun setSelectedTerm(term: String) {
        loan.termDate = term
    }

    /**
     * Also updates the user; the screen goes on without waiting for the answer.
     */
    fun updateUserMainInfo(userId: Long, firstName: String, lastName: String, phone: String, idCard: String) {
        loan.userData = UserDataModel(id = userId, firstName = firstName, lastName = lastName, phone = phone)
        viewModelScope.execute({
            val user = userRepository.userFlow.first()
            (userRepository.updateUser(user.copy(firstName = firstName, lastName = lastName, phone = phone, idCard = idCard))
                    as? BaseResponse.Error)?.let { handleError(it) }
        }, false)
    }

    fun updateFromMyPhoto(pictures: Collection<Long>) {
        loan.pictures = pictures.toList()
    }

    /**
     * The last step: updates the user with [userModel], takes its pay account and sends the loan
     * request.
     */
    fun updateFromAdditional(userModel: UserModel, androidId: String) {
        with(userModel) {
            loan.userData = (loan.userData ?: UserDataModel(id, firstName, lastName, phone = phone)).copy(
                middleName = middleName,
                email = email
            )
        }
        loan.payAccount = userModel.payAccount
        loan.deviceID = androidId
        viewModelScope.execute({
            when (val update = userRepository.updateUser(userModel)) {
                is BaseResponse.Success -> Unit
                is BaseResponse.Error -> return@execute handleError(update)
                is BaseResponse.ErrorData -> {
                    // The loan path has no per-field display for them; the default message shows.
                    handleFieldError(update)
                    return@execute showError(null)
                }
            }
            when (val response = repository.createLoan(loan)) {
                is BaseResponse.Success -> createLoanSuccessLiveData.value = response.data
                is BaseResponse.Error -> handleError(response)
                is BaseResponse.ErrorData -> {
                    // The first field error key (else detail) as text; no screen shows them per field.
                    if (handleFieldError(response)) response.errorFields!!.run {
                        showError((listOfNotNull(amount, termDate, userData, loanSource).flatten().firstOrNull() ?: detail)?.let { getErrorByKey(it) })
                    }
                }
            }
        })
    }
}
