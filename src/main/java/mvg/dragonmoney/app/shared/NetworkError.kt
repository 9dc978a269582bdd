package mvg.dragonmoney.app.shared

import java.io.IOException
import retrofit2.HttpException

object NetworkError {
    fun isServerError(error: Throwable): Boolean = error is HttpException && error.code() >= 500

    /**
     * No connection, unknown host, timeout and other transport failures.
     */
    fun isNetworkError(error: Throwable): Boolean = error is IOException

    fun isAuthFailure(error: Throwable): Boolean =
        error is HttpException && (error.code() == 401 || error.code() == 403)
}
