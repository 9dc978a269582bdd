/*
 * Sends a password change and routes the repository's answer three ways: success goes to one
 * event, general errors go to the base handler, and field errors go to a separate event for the
 * form.
 */
package mvg.dragonmoney.app.presentation.viewModels

import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import mvg.dragonmoney.app.data.BaseResponse
import mvg.dragonmoney.app.data.models.http.ChangePasswordError
import mvg.dragonmoney.app.data.models.http.ChangePasswordRequestModel
import mvg.dragonmoney.app.data.models.http.ChangePasswordResponse
import mvg.dragonmoney.app.presentation.root.BaseViewModel

class ChangePasswordViewModel : BaseViewModel() {

    val changePasswordLiveData = LiveEvent<ChangePasswordResponse>()
    val changePasswordErrorLiveData = LiveEvent<ChangePasswordError>()

    fun changePassword(currentPassword: String, newPassword: String) {
        viewModelScope.execute({
            // Both passwords are sent exactly as given, and nothing checks them here.
            when (val response = userRepository.changePassword(ChangePasswordRequestModel(currentPassword, newPassword))) {
                is BaseResponse.Success -> changePasswordLiveData.value = response.data
                is BaseResponse.Error -> handleError(response)
                is BaseResponse.ErrorData -> {
                    // Field errors are posted only when handleFieldError returns true; otherwise
                    // nothing reaches the form's error event.
                    if (handleFieldError(response)) changePasswordErrorLiveData.value = response.errorFields
                }
            }
        })
    }
}
