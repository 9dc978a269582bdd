/*
 * Serializable holder that maps the email_or_phone, code and type JSON keys onto Kotlin
 * properties.
 */
package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only type is required when decoding; email_or_phone and code become null when absent.
 */
@Serializable
data class ResetPasswordResponseModel(
    @SerialName("email_or_phone")
    val emailOrPhone: String? = null,
    val code: String? = null,
    @SerialName("type")
    val authType: AuthType
)
