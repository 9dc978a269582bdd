/*
 * Sends each authentication request to AuthApi and wraps the reply as a BaseResponse whose error
 * side is that endpoint's own error model. When a success carries a token and a user, both go to
 * IUserRepository.saveSession before the call returns. A caller that sees success therefore finds
 * the session already stored, and nothing is saved on failure. signUp, resetPassword, checkUser
 * and the phone calls just return the reply.
 */
package mvg.dragonmoney.app.data.repository.authRepository

import mvg.dragonmoney.app.data.api.AuthApi
import mvg.dragonmoney.app.data.models.http.CheckUserError
import mvg.dragonmoney.app.data.models.http.CheckUserRequest
import mvg.dragonmoney.app.data.models.http.EnterNewPasswordError
import mvg.dragonmoney.app.data.models.http.EnterNewPasswordRequestModel
import mvg.dragonmoney.app.data.models.http.FacebookAuthRequestModel
import mvg.dragonmoney.app.data.models.http.GoogleAuthRequestModel
import mvg.dragonmoney.app.data.models.http.LogOutRequestModel
import mvg.dragonmoney.app.data.models.http.MessageResponse
import mvg.dragonmoney.app.data.models.http.PhoneActivateError
import mvg.dragonmoney.app.data.models.http.PhoneActivationModel
import mvg.dragonmoney.app.data.models.http.PhoneVerifyError
import mvg.dragonmoney.app.data.models.http.PhoneVerifyModel
import mvg.dragonmoney.app.data.models.http.ResetPasswordError
import mvg.dragonmoney.app.data.models.http.ResetPasswordRequestModel
import mvg.dragonmoney.app.data.models.http.SignInError
import mvg.dragonmoney.app.data.models.http.SignInRequestModel
import mvg.dragonmoney.app.data.models.http.SignUpError
import mvg.dragonmoney.app.data.models.http.SignUpRequestModel
import mvg.dragonmoney.app.data.models.http.VerifySignUpError
import mvg.dragonmoney.app.data.models.http.VerifySignUpRequestModel
import mvg.dragonmoney.app.data.onSuccess
import mvg.dragonmoney.app.data.repository.userRepository.IUserRepository
import mvg.dragonmoney.app.data.toBaseResponse

/**
 * verifyResetPassword is left to AuthRepositoryImpl.
 */
abstract class BaseAuthRepositoryImpl(
    private val api: AuthApi,
    private val userRepository: IUserRepository,
) : IAuthRepository {

    /**
     * onSuccess calls saveSession with the successful body and hands back the same response, so
     * the expression keeps the return type the interface declares.
     */
    override suspend fun signIn(model: SignInRequestModel) =
        api.signIn(model).toBaseResponse<_, SignInError>().onSuccess { userRepository.saveSession(it.token, it.user) }

    /**
     * Stores nothing; in this class, a session after sign-up comes only from activateUser.
     */
    override suspend fun signUp(model: SignUpRequestModel) = api.signUp(model).toBaseResponse<_, SignUpError>()

    override suspend fun activateUser(model: VerifySignUpRequestModel) =
        api.activateUser(model).toBaseResponse<_, VerifySignUpError>().onSuccess { userRepository.saveSession(it.token, it.user) }

    /**
     * Stores nothing; in this class, the password-reset session comes from enterNewPassword's
     * reply.
     */
    override suspend fun resetPassword(model: ResetPasswordRequestModel) = api.resetPassword(model).toBaseResponse<_, ResetPasswordError>()

    override suspend fun enterNewPassword(model: EnterNewPasswordRequestModel) =
        api.enterNewPassword(model).toBaseResponse<_, EnterNewPasswordError>().onSuccess { userRepository.saveSession(it.token, it.user) }

    override suspend fun checkUser(model: CheckUserRequest) = api.checkUser(model).toBaseResponse<_, CheckUserError>()

    /**
     * The Google and Facebook sign-ins share SignInError and store the session the same way signIn
     * does.
     */
    override suspend fun signInWithGoogle(model: GoogleAuthRequestModel) =
        api.signInWithGoogle(model).toBaseResponse<_, SignInError>().onSuccess { userRepository.saveSession(it.token, it.user) }

    override suspend fun signInWithFacebook(model: FacebookAuthRequestModel) =
        api.signInWithFacebook(model).toBaseResponse<_, SignInError>().onSuccess { userRepository.saveSession(it.token, it.user) }

    /**
     * Only sends the request; this method changes no local session or user state.
     */
    override suspend fun logOut(model: LogOutRequestModel) = api.logOut(model).toBaseResponse<_, MessageResponse>()

    override suspend fun activatePhoneNumber(model: PhoneActivationModel) = api.activatePhoneNumber(model).toBaseResponse<_, PhoneActivateError>()

    override suspend fun verifyPhone(model: PhoneVerifyModel) = api.verifyPhone(model).toBaseResponse<_, PhoneVerifyError>()
}
