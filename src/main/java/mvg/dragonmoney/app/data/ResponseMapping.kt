package mvg.dragonmoney.app.data

import kotlinx.serialization.json.Json
import mvg.dragonmoney.app.App
import retrofit2.Response
import timber.log.Timber

internal val errorJson = Json { ignoreUnknownKeys = true }

/**
 * Maps a response as AuthRepositoryImpl.verifyResetPassword does: a 2xx body is Success, a 400
 * body is decoded into [E], 401/403 end the session. The call itself stays outside, so transport
 * failures reach BaseViewModel.execute.
 */
internal inline fun <D, reified E> Response<D>.toBaseResponse(): BaseResponse<D, E> {
    val apiResponseBody = body()
    val apiErrorBody = errorBody()
    return try {
        when {
            isSuccessful -> when (apiResponseBody) {
                null -> throw IllegalArgumentException("Response body cannot be empty").also { Timber.w(it) }
                else -> BaseResponse.Success(apiResponseBody)
            }
            apiErrorBody == null -> BaseResponse.Error()
            else -> when (code()) {
                400 -> BaseResponse.ErrorData(errorJson.decodeFromString<E>(apiErrorBody.string()))
                401, 403 -> {
                    App.instance.invalidate()
                    BaseResponse.Error("Unauthorized")
                }
                else -> BaseResponse.Error()
            }
        }
    } catch (err: Exception) {
        BaseResponse.Error(err.message)
    }
}

/**
 * Runs [action] on the data of a Success and returns the response unchanged.
 */
internal inline fun <D, E> BaseResponse<D, E>.onSuccess(action: (D) -> Unit): BaseResponse<D, E> {
    if (this is BaseResponse.Success) action(data)
    return this
}

internal inline fun <D, R, E> BaseResponse<D, E>.map(transform: (D) -> R): BaseResponse<R, E> = when (this) {
    is BaseResponse.Success -> BaseResponse.Success(transform(data))
    is BaseResponse.Error -> this
    is BaseResponse.ErrorData -> this
}
