/*
 * Wraps the reset-password verification call of AuthApi and turns its Retrofit response into one
 * of three BaseResponse outcomes. A 2xx reply with a body becomes Success; a 400 error body is
 * decoded into VerifyResetPasswordError and returned as ErrorData; any other failure becomes
 * Error, with a 401 or 403 also invalidating the app through App.instance. Everything else comes
 * from BaseAuthRepositoryImpl, which receives the same api and userRepository.
 */
package mvg.dragonmoney.app.data.repository.authRepository

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import mvg.dragonmoney.app.App
import mvg.dragonmoney.app.data.BaseResponse
import mvg.dragonmoney.app.data.api.AuthApi
import mvg.dragonmoney.app.data.models.http.VerifyResetPasswordError
import mvg.dragonmoney.app.data.models.http.VerifyResetPasswordRequestModel
import mvg.dragonmoney.app.data.models.http.VerifyResetPasswordResponseModel
import mvg.dragonmoney.app.data.repository.userRepository.IUserRepository
import timber.log.Timber

class AuthRepositoryImpl(
    private val api: AuthApi,
    private val userRepository: IUserRepository,
) : BaseAuthRepositoryImpl(api, userRepository) {

    override suspend fun verifyResetPassword(model: VerifyResetPasswordRequestModel): BaseResponse<VerifyResetPasswordResponseModel, VerifyResetPasswordError> {
        // This runs before the try, so a code that is not numeric or a failed call throws to the
        // caller instead of becoming an Error.
        val apiResponse = api.verifyResetPassword(model.code.toInt(), model.authType.value, model.emailOrPhone)
        val apiResponseBody = apiResponse.body()
        val apiErrorBody = apiResponse.errorBody()
        return try {
            when {
                apiResponse.isSuccessful -> {
                    when (apiResponseBody) {
                        null -> {
                            val error = IllegalArgumentException("Response body cannot be empty")
                            Timber.w(error)
                            // The throw is caught below, so the caller gets Error("Response body
                            // cannot be empty").
                            throw error
                        }

                        else -> BaseResponse.Success(apiResponseBody)
                    }
                }

                else -> {
                    when (apiErrorBody) {
                        // Without an error body the status code is not looked at, and a plain
                        // Error is returned.
                        null -> BaseResponse.Error()
                        else -> when (apiResponse.code()) {
                            400 -> {
                                // Unknown keys are ignored so that extra server fields do not fail
                                // decoding; malformed JSON still throws and ends up as
                                // Error(message).
                                val json = Json { ignoreUnknownKeys = true }
                                BaseResponse.ErrorData(json.decodeFromString<VerifyResetPasswordError>(apiErrorBody.string()))
                            }
                            401, 403 -> {
                                App.instance.invalidate()
                                BaseResponse.Error("Unauthorized")
                            }

                            // A 404 gives the same plain Error as any other unmatched code.
                            404 -> BaseResponse.Error()
                            else -> BaseResponse.Error()
                        }
                    }
                }
            }
        } catch (err: Exception) {
            BaseResponse.Error(err.message)
        }
    }
}
