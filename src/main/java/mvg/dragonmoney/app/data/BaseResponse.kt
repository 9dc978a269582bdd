/*
 * Models a response as success carrying data, an error with optional message, or typed error
 * fields.
 */
package mvg.dragonmoney.app.data

sealed class BaseResponse<out D, out E> {
    class Success<D>(val data: D) : BaseResponse<D, Nothing>()
    class Error(val msg: String? = null) : BaseResponse<Nothing, Nothing>()
    class ErrorData<E>(val errorFields: E? = null) : BaseResponse<Nothing, E>()
}
