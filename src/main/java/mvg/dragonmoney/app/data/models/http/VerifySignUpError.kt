/*
 * Holds a JSON error body for sign-up verification, read with kotlinx.serialization.
 */
package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so a key missing from the JSON leaves that field null.
 */
@Serializable
data class VerifySignUpError(
    @SerialName("code")
    val code: List<String>? = null,
    @SerialName("detail")
    var detail: String? = null,
    @SerialName("detail_message")
    var detailMessage: String? = null,
    @SerialName("non_field_errors")
    val nonFieldErrors: List<String>? = null,
)
