/*
 * Adds phone verification to BasePhoneViewModel: the phrases for the screens and the check of the
 * SMS code against the number held by the base class. Success, general errors and field errors are
 * reported separately.
 */
package mvg.dragonmoney.app.presentation.viewModels

import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import mvg.dragonmoney.app.data.BaseResponse
import mvg.dragonmoney.app.data.models.http.PhoneVerifyError
import mvg.dragonmoney.app.data.models.http.PhoneVerifyModel
import mvg.dragonmoney.app.data.repository.authRepository.IAuthRepository

class PhoneViewModel(repository: IAuthRepository) : BasePhoneViewModel(repository) {

    val phoneVerifySuccessLiveData = LiveEvent<PhoneVerifyModel>()
    val phoneVerifyErrorLiveData = LiveEvent<PhoneVerifyError?>()

    fun enterPhonePhrases() = getPhrases(listOf("homepage", "enter_your_phone_number", "phone", "submit"))

    fun verifyPhonePhrases() = getPhrases(
        listOf(
            "phone",
            "phone_verification",
            "we_have_sent_you_a_verification",
            "code_from_SMS",
            "submit",
            "resend_code"
        )
    )

    fun verifyPhoneNumber(code: String) {
        viewModelScope.execute({
            // phoneNumber is the value last set on the base class, or empty if none was set.
            // code.toInt() throws NumberFormatException inside the coroutine for text that is not
            // a decimal Int, such as an empty string or "12a4".
            when (val response = repository.verifyPhone(PhoneVerifyModel(phoneNumber, code.toInt()))) {
                is BaseResponse.Success -> phoneVerifySuccessLiveData.value = response.data
                is BaseResponse.Error -> handleError(response)
                is BaseResponse.ErrorData -> {
                    if (handleFieldError(response)) phoneVerifyErrorLiveData.value = response.errorFields
                }
            }
        })
    }
}
