/*
 * Runs the sign-in, sign-up, password-reset and verification flows. Each step reads the form
 * fields held in the base view model and builds a request model. It calls the auth repository
 * inside viewModelScope.execute and sends each BaseResponse branch to a success LiveData, to
 * handleError, or to a field-error LiveData. The email-or-phone field alone decides authType for
 * every request. Sign-up and reset each use one method for both the first send and the resend, and
 * the two paths start the timer at different points.
 */
package mvg.dragonmoney.app.presentation.viewModels

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import mvg.dragonmoney.app.data.BaseResponse
import mvg.dragonmoney.app.data.models.http.AuthType
import mvg.dragonmoney.app.data.models.http.EnterNewPasswordRequestModel
import mvg.dragonmoney.app.data.models.http.ResetPasswordRequestModel
import mvg.dragonmoney.app.data.models.http.SignInRequestModel
import mvg.dragonmoney.app.data.models.http.SignUpRequestModel
import mvg.dragonmoney.app.data.models.http.VerifyResetPasswordRequestModel
import mvg.dragonmoney.app.data.models.http.VerifySignUpRequestModel
import mvg.dragonmoney.app.data.repository.authRepository.IAuthRepository
import mvg.dragonmoney.app.data.repository.localizationRepository.ILocalizationAndSettingsRepository

/**
 * Keeps its own reference to the repository while also passing it to the base class, so the
 * methods below call it directly.
 */
class AuthViewModel(
    private val repository: IAuthRepository,
    localRep: ILocalizationAndSettingsRepository,
) : BaseAuthViewModel(
    localRep = localRep,
    repository = repository
) {
    override val authType: AuthType
        get() {
            if (Patterns.EMAIL_ADDRESS.matcher(emailOrPhone).matches()) {
                return AuthType.EMAIL
            }
            return AuthType.PHONE
        }

    /**
     * A resend of the sign-up code repeats the whole sign-up request with isResend set.
     */
    override fun resendCode() {
        createAccount(true)
    }


    override fun login() {
        viewModelScope.execute({
            val request = SignInRequestModel(emailOrPhone, password, authType)
            // Success only signals the screen. Field errors reach loginErrorLiveData only when
            // handleFieldError returns true.
            when (val response = repository.signIn(request)) {
                is BaseResponse.Success -> {
                    loginLiveData.setValue(Unit)
                }
                is BaseResponse.Error -> {
                    handleError(response)
                }
                is BaseResponse.ErrorData -> {
                    if (handleFieldError(response)) {
                        loginErrorLiveData.setValue(response.errorFields)
                    }
                }
            }
        })
    }

    fun createAccount(isResend: Boolean = false) {
        // The second argument to execute is !isResend, so the resend path passes false.
        viewModelScope.execute({
            // On a resend the countdown restarts before the request, so it runs even if the call
            // fails. On a first send it starts only after Success.
            if (isResend) {
                startTimer()
            }
            val request = SignUpRequestModel(
                emailOrPhone,
                password,
                confirmPassword,
                authType,
                "android_app"
            )
            when (val response = repository.signUp(request)) {
                is BaseResponse.Success -> {
                    // A successful resend emits nothing, so the screen stays where it is. Trace
                    // for isResend = true: startTimer, then signUp, then Success, with no further
                    // step.
                    if (!isResend) {
                        startTimer()
                        registrationLiveData.setValue(Unit)
                    }
                }
                is BaseResponse.Error -> {
                    handleError(response)
                }
                is BaseResponse.ErrorData -> {
                    if (handleFieldError(response)) {
                        // Only the first detail message is shown as a general error, and then the
                        // whole error set goes to the form.
                        response.errorFields?.detail?.let {
                            showError(it.first())
                        }
                        registrationErrorLiveData.setValue(response.errorFields)
                    }
                }
            }
        }, !isResend)
    }


    override fun verifySignUp() {
        viewModelScope.execute({
            val request = VerifySignUpRequestModel(emailOrPhone, signUpVerifyCode, authType)
            when (val response = repository.activateUser(request)) {
                is BaseResponse.Success -> {
                    verifySignUpLiveData.setValue(Unit)
                }
                is BaseResponse.ErrorData -> {
                    if (handleFieldError(response)) {
                        verifySignUpErrorLiveData.setValue(response.errorFields)
                    }
                }
                is BaseResponse.Error -> {
                    handleError(response)
                }
            }
        })
    }

    /**
     * Follows createAccount: the same timer order and the same silent success on resend, but the
     * request carries only the contact and authType.
     */
    fun resetPassword(isResend: Boolean = false) {
        viewModelScope.execute({
            if (isResend) {
                startTimer()
            }
            val request = ResetPasswordRequestModel(emailOrPhone, authType)
            when (val response = repository.resetPassword(request)) {
                is BaseResponse.Success -> {
                    if (!isResend) {
                        startTimer()
                        resetPasswordLiveData.setValue(Unit)
                    }
                }
                is BaseResponse.Error -> {
                    handleError(response)
                }
                is BaseResponse.ErrorData -> {
                    if (handleFieldError(response)) {
                        resetPasswordErrorLiveData.setValue(response.errorFields)
                    }
                }
            }
        }, !isResend)
    }

    override fun resendResetPasswordCode() {
        resetPassword(true)
    }

    override fun verifyResetPassword() {
        viewModelScope.execute({
            val request =
                VerifyResetPasswordRequestModel(emailOrPhone, resetPasswordVerifyCode, authType)
            when (val response = repository.verifyResetPassword(request)) {
                is BaseResponse.Success -> {
                    verifyResetPasswordLiveData.setValue(Unit)
                }
                is BaseResponse.ErrorData -> {
                    if (handleFieldError(response)) {
                        verifyResetPasswordErrorLiveData.setValue(response.errorFields)
                    }
                }
                is BaseResponse.Error -> {
                    handleError(response)
                }
            }
        })
    }

    override fun changePassword() {
        viewModelScope.execute({
            // Sends the code from the verify-reset step together with confirmPassword, which is
            // the same field the sign-up request reads.
            val request = EnterNewPasswordRequestModel(
                newPassword,
                confirmPassword,
                authType,
                resetPasswordVerifyCode,
                emailOrPhone
            )
            when (val response = repository.enterNewPassword(request)) {
                is BaseResponse.Success -> {
                    resetPasswordEnterLiveData.setValue(Unit)
                }
                is BaseResponse.ErrorData -> {
                    if (handleFieldError(response)) {
                        resetPasswordEnterErrorLiveData.setValue(response.errorFields)
                    }
                }
                is BaseResponse.Error -> {
                    handleError(response)
                }
            }
        })
    }


}
