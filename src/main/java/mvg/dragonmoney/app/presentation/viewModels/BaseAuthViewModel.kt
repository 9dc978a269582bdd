/*
 * Holds the typed credentials and codes that the auth screens set and that the flow-specific
 * requests in subclasses read, plus one result stream per outcome. checkUser and socialSignIn
 * share one pattern inside execute: success goes to its own stream, a plain Error goes to
 * handleError, and ErrorData reaches a field error stream only when handleFieldError returns true.
 * Results are one-off LiveEvents, not replayed to later observers, except checkUserLiveData. The
 * resend timer lives here to satisfy ResendTimerOwner.
 */
package mvg.dragonmoney.app.presentation.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import mvg.dragonmoney.app.data.BaseResponse
import mvg.dragonmoney.app.data.models.http.AuthType
import mvg.dragonmoney.app.data.models.http.CheckUserError
import mvg.dragonmoney.app.data.models.http.CheckUserRequest
import mvg.dragonmoney.app.data.models.http.CheckUserResponse
import mvg.dragonmoney.app.data.models.http.EnterNewPasswordError
import mvg.dragonmoney.app.data.models.http.FacebookAuthRequestModel
import mvg.dragonmoney.app.data.models.http.GoogleAuthRequestModel
import mvg.dragonmoney.app.data.models.http.ResetPasswordError
import mvg.dragonmoney.app.data.models.http.SignInError
import mvg.dragonmoney.app.data.models.http.SignInResponseModel
import mvg.dragonmoney.app.data.models.http.SignUpError
import mvg.dragonmoney.app.data.models.http.VerifyResetPasswordError
import mvg.dragonmoney.app.data.models.http.VerifySignUpError
import mvg.dragonmoney.app.data.repository.authRepository.IAuthRepository
import mvg.dragonmoney.app.data.repository.localizationRepository.ILocalizationAndSettingsRepository

/**
 * State and results shared by the sign-in, sign-up, verify and reset-password screens; the
 * requests that differ per flow are the abstract members.
 */
abstract class BaseAuthViewModel(
    localRep: ILocalizationAndSettingsRepository,
    private val repository: IAuthRepository,
) : LanguageViewModel(localRep), ResendTimerOwner {

    /**
     * Chooses which request field checkUser fills with emailOrPhone.
     */
    abstract val authType: AuthType
    abstract fun resendCode()
    abstract fun login()
    abstract fun verifySignUp()
    abstract fun resendResetPasswordCode()
    abstract fun verifyResetPassword()
    abstract fun changePassword()

    /**
     * Created with the view model, so it lasts as long as the view model does.
     */
    override val timer = ResendTimer(this)

    var emailOrPhone: String = ""
        private set
    var password: String = ""
        private set
    var confirmPassword: String = ""
        private set
    /**
     * The only field here whose setter is public.
     */
    var newPassword: String = ""
    var signUpVerifyCode: String = ""
        private set
    var resetPasswordVerifyCode: String = ""
        private set

    fun setEmailOrPhone(value: String) {
        emailOrPhone = value
    }

    fun setPassword(value: String) {
        password = value
    }

    fun setConfirmPassword(value: String) {
        confirmPassword = value
    }

    fun setSignUpVerifyCode(value: String) {
        signUpVerifyCode = value
    }

    fun setResetPasswordVerifyCode(value: String) {
        resetPasswordVerifyCode = value
    }

    /**
     * Each flow has a success stream and a field error stream, observed by its own screen.
     */
    val loginLiveData = LiveEvent<Unit>()
    val loginErrorLiveData = LiveEvent<SignInError>()
    val registrationLiveData = LiveEvent<Unit>()
    val registrationErrorLiveData = LiveEvent<SignUpError>()
    val verifySignUpLiveData = LiveEvent<Unit>()
    val verifySignUpErrorLiveData = LiveEvent<VerifySignUpError>()
    val resetPasswordLiveData = LiveEvent<Unit>()
    val resetPasswordErrorLiveData = LiveEvent<ResetPasswordError>()
    val verifyResetPasswordLiveData = LiveEvent<Unit>()
    val verifyResetPasswordErrorLiveData = LiveEvent<VerifyResetPasswordError>()
    val resetPasswordEnterLiveData = LiveEvent<Unit>()
    val resetPasswordEnterErrorLiveData = LiveEvent<EnterNewPasswordError>()

    /**
     * Sticky: a recreated sign-up view takes the last answer's mode again.
     */
    val checkUserLiveData = MutableLiveData<CheckUserResponse>()
    /**
     * The payload may be null.
     */
    val checkUserErrorLiveData = LiveEvent<CheckUserError?>()
    val socialMediaOAuthLiveData = LiveEvent<Unit>()

    /**
     * Asks the backend about the typed contact; the answer's mode reaches the screen through
     * checkUserLiveData.
     */
    fun checkUser() {
        viewModelScope.execute({
            // Read once, so the same type drives both fields and the request.
            val type = authType
            // Only the field matching the type is filled: with PHONE, phone is emailOrPhone and
            // email is null.
            val request = CheckUserRequest(
                type,
                phone = emailOrPhone.takeIf { type == AuthType.PHONE },
                email = emailOrPhone.takeIf { type == AuthType.EMAIL },
            )
            when (val response = repository.checkUser(request)) {
                is BaseResponse.Success -> checkUserLiveData.value = response.data
                is BaseResponse.Error -> handleError(response)
                is BaseResponse.ErrorData -> {
                    // Field errors reach the screen only when handleFieldError returns true.
                    if (handleFieldError(response)) checkUserErrorLiveData.value = response.errorFields
                }
            }
        })
    }

    /**
     * Google and Facebook differ only in the repository call handed to socialSignIn.
     */
    fun signInWithGoogle(model: GoogleAuthRequestModel) = socialSignIn { repository.signInWithGoogle(model) }

    fun signInWithFacebook(model: FacebookAuthRequestModel) = socialSignIn { repository.signInWithFacebook(model) }

    /**
     * Field errors go where the password login's go.
     */
    private fun socialSignIn(request: suspend () -> BaseResponse<SignInResponseModel, SignInError>) {
        // The request runs inside execute, and its answer is routed by type.
        viewModelScope.execute({
            when (val response = request()) {
                is BaseResponse.Success -> socialMediaOAuthLiveData.value = Unit
                is BaseResponse.Error -> handleError(response)
                is BaseResponse.ErrorData -> {
                    // Success uses socialMediaOAuthLiveData, not loginLiveData, so social sign-in
                    // can be told apart from password login.
                    if (handleFieldError(response)) loginErrorLiveData.value = response.errorFields
                }
            }
        })
    }

    /**
     * Suspends until the support URL is read through supportUrl.
     */
    suspend fun getChatUrl(): String = supportUrl()
}
