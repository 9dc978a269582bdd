/*
 * Retrofit declarations for email or phone sign-in and sign-up, password reset, Google and
 * Facebook sign-in, logout and phone verification. Each call suspends and returns the raw
 * Response, so the HTTP status and error body are left for the caller to map. The password reset
 * uses three endpoints under auth/password/reset/: a request, a verify and a confirm.
 */
package mvg.dragonmoney.app.data.api

import mvg.dragonmoney.app.data.models.http.CheckUserRequest
import mvg.dragonmoney.app.data.models.http.CheckUserResponse
import mvg.dragonmoney.app.data.models.http.EnterNewPasswordRequestModel
import mvg.dragonmoney.app.data.models.http.FacebookAuthRequestModel
import mvg.dragonmoney.app.data.models.http.GoogleAuthRequestModel
import mvg.dragonmoney.app.data.models.http.LogOutRequestModel
import mvg.dragonmoney.app.data.models.http.MessageResponse
import mvg.dragonmoney.app.data.models.http.PasswordResetModel
import mvg.dragonmoney.app.data.models.http.PhoneActivationModel
import mvg.dragonmoney.app.data.models.http.PhoneVerifyModel
import mvg.dragonmoney.app.data.models.http.ResetPasswordRequestModel
import mvg.dragonmoney.app.data.models.http.ResetPasswordResponseModel
import mvg.dragonmoney.app.data.models.http.SignInRequestModel
import mvg.dragonmoney.app.data.models.http.SignInResponseModel
import mvg.dragonmoney.app.data.models.http.SignUpRequestModel
import mvg.dragonmoney.app.data.models.http.SignUpResponseModel
import mvg.dragonmoney.app.data.models.http.VerifyResetPasswordResponseModel
import mvg.dragonmoney.app.data.models.http.VerifySignUpRequestModel
import mvg.dragonmoney.app.data.models.http.VerifySignUpResponseModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthApi {
    @POST("auth/sign-in/")
    suspend fun signIn(@Body model: SignInRequestModel): Response<SignInResponseModel>

    @POST("auth/sign-up/")
    suspend fun signUp(@Body model: SignUpRequestModel): Response<SignUpResponseModel>

    @POST("auth/sign-up/verify/")
    suspend fun activateUser(@Body model: VerifySignUpRequestModel): Response<VerifySignUpResponseModel>

    @POST("auth/password/reset/")
    suspend fun resetPassword(@Body model: ResetPasswordRequestModel): Response<ResetPasswordResponseModel>

    /**
     * This is the only GET among the auth calls, so its three values go as the query parameters
     * code, type and email_or_phone rather than as a JSON body. For example, code 1234 is sent as
     * ?code=1234&type=...&email_or_phone=....
     */
    @GET("auth/password/reset/verify/")
    suspend fun verifyResetPassword(
        @Query("code") code: Int,
        @Query("type") type: String,
        @Query("email_or_phone") emailOrPhone: String,
    ): Response<VerifyResetPasswordResponseModel>

    @POST("auth/password/reset/confirm/")
    suspend fun enterNewPassword(@Body model: EnterNewPasswordRequestModel): Response<PasswordResetModel>

    @POST("auth/check-user/")
    suspend fun checkUser(@Body model: CheckUserRequest): Response<CheckUserResponse>

    /**
     * Returns the same SignInResponseModel as signIn and signInWithFacebook, so one success path
     * can handle all three sign-ins.
     */
    @POST("auth/google/")
    suspend fun signInWithGoogle(@Body model: GoogleAuthRequestModel): Response<SignInResponseModel>

    @POST("auth/facebook/")
    suspend fun signInWithFacebook(@Body model: FacebookAuthRequestModel): Response<SignInResponseModel>

    @POST("auth/logout/")
    suspend fun logOut(@Body model: LogOutRequestModel): Response<MessageResponse>

    /**
     * Posts to auth/send-code/ and decodes the reply as the same model type it sends.
     */
    @POST("auth/send-code/")
    suspend fun activatePhoneNumber(@Body model: PhoneActivationModel): Response<PhoneActivationModel>

    /**
     * Like activatePhoneNumber, this call sends a model and gets the same model type back.
     */
    @POST("auth/phone/verify/")
    suspend fun verifyPhone(@Body model: PhoneVerifyModel): Response<PhoneVerifyModel>
}
