/*
 * Serializable holder for error messages keyed by field, where each key holds a list of strings,
 * except detail_message, which holds one string.
 */
package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any missing key decodes as null rather than failing.
 */
@Serializable
data class SignInError(
    @SerialName("email_or_phone")
    var emailOrPhone: List<String>? = null,
    var password: List<String>? = null,
    var detail: List<String>? = null,
    @SerialName("detail_message")
    var detailMessage: String? = null,
    @SerialName("non_field_errors")
    val nonFieldErrors: List<String>? = null
)
