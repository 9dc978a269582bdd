package mvg.dragonmoney.app.presentation.viewModels

import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import mvg.dragonmoney.app.data.BaseResponse
import mvg.dragonmoney.app.data.models.http.AuthType
import mvg.dragonmoney.app.data.models.http.ChangeEmailError
import mvg.dragonmoney.app.data.models.http.ChangeEmailRequestModel
import mvg.dragonmoney.app.data.models.http.VerifyEmailError
import mvg.dragonmoney.app.data.models.http.VerifyEmailRequestModel
import mvg.dragonmoney.app.presentation.root.BaseViewModel
import mvg.dragonmoney.app.presentation.ui.settings.myEmail.EmailVerifyFrom

/**
 * The email change and its verification, shared by MyEmailFragment and VerifyEmailFragment.
 */
class MyEmailViewModel : BaseViewModel(), ResendTimerOwner {

    override val timer = ResendTimer(this)

    var emailVerifyFrom: EmailVerifyFrom? = null
        private set

    /**
     * The toolbar title's phrase key: settings or the home page, by where the screen was opened.
     */
    val titlePhrase: String
        get() = if (isFromSettings) "my_settings" else "homepage"

    /** Opened from the settings (or with no mode); otherwise it is a step of getting money. */
    val isFromSettings: Boolean
        get() = emailVerifyFrom == null || emailVerifyFrom == EmailVerifyFrom.SETTINGS
    var email: String = ""
        private set

    val changeEmailSuccessLiveData = LiveEvent<Unit>()
    val changeEmailErrorLiveData = LiveEvent<ChangeEmailError?>()
    val verifyEmailSuccessLiveData = LiveEvent<Unit>()
    val verifyEmailErrorLiveData = LiveEvent<VerifyEmailError>()

    fun setEmailVerifyFrom(from: EmailVerifyFrom?) {
        emailVerifyFrom = from
    }

    fun setEmail(value: String) {
        email = value
    }

    fun emailFragmentPhrases() = getPhrases(listOf(titlePhrase, "my_email", "submit", "email"))

    fun emailVerifyFragmentPhrases() = getPhrases(
        listOf(
            "resend_code",
            "my_email",
            "email_verification",
            "we_have_sent_email_verification",
            "verification_code",
            "submit"
        )
    )

    fun changeEmail() = sendActivationCode(false)

    /**
     * The code is sent by the email change request; a resend repeats it. Timer and loading as in
     * AuthViewModel.createAccount: a resend restarts the timer up front, a first send on success.
     */
    fun sendActivationCode(isResend: Boolean) {
        viewModelScope.execute({
            if (isResend) startTimer()
            when (val response = userRepository.changeEmail(ChangeEmailRequestModel(email))) {
                is BaseResponse.Success -> if (!isResend) {
                    startTimer()
                    changeEmailSuccessLiveData.value = Unit
                }
                is BaseResponse.Error -> handleError(response)
                is BaseResponse.ErrorData -> {
                    if (handleFieldError(response)) changeEmailErrorLiveData.value = response.errorFields
                }
            }
        }, !isResend)
    }

    fun verifyEmail(code: Int) {
        viewModelScope.execute({
            when (val response = userRepository.verifyEmail(VerifyEmailRequestModel(AuthType.EMAIL, code))) {
                is BaseResponse.Success -> verifyEmailSuccessLiveData.value = Unit
                is BaseResponse.Error -> handleError(response)
                is BaseResponse.ErrorData -> {
                    if (handleFieldError(response)) verifyEmailErrorLiveData.value = response.errorFields
                }
            }
        })
    }
}
