/*
 * Sends a phone activation request for the view model's phoneNumber and posts the result to that
 * view model's LiveData. On a resend it starts the timer before the call; on a first send it
 * starts the timer only after Success.
 */
package mvg.dragonmoney.app.presentation.viewModels

import mvg.dragonmoney.app.data.BaseResponse
import mvg.dragonmoney.app.data.models.http.AuthType
import mvg.dragonmoney.app.data.models.http.PhoneActivationModel

internal class SendActivationCode(
    private val isResend: Boolean,
    private val viewModel: BasePhoneViewModel
){
   /**
    * As a suspend operator, an instance is called like a function from a coroutine. ErrorData is
    * posted here without a handleFieldError check.
    */
   suspend operator fun invoke() {
        if (isResend) {
            viewModel.startTimer()
        }
        val request = PhoneActivationModel(
            viewModel.phoneNumber,
            AuthType.PHONE,
            false
        )
        when (val response = viewModel.repository.activatePhoneNumber(request)) {
            is BaseResponse.Success -> {
                if (!isResend) {
                    viewModel.startTimer()
                    viewModel.phoneActivationLiveData.setValue(response.data)
                }
            }
            is BaseResponse.ErrorData -> {
                viewModel.phoneActivationErrorLiveData.setValue(response.errorFields)
            }
            is BaseResponse.Error -> {
                viewModel.handleError(response)
            }
        }

    }
}
