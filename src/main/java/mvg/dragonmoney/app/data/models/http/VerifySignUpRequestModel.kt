/*
 * Builds a serializable sign-up verification request with snake_case JSON keys.
 */
package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * authType has no default, so callers must always supply it; it is written under the key type.
 */
@Serializable
data class VerifySignUpRequestModel(
    @SerialName("email_or_phone")
    val emailOrPhone: String? = null,
    @SerialName("code")
    val code: String? = null,
    @SerialName("type")
    val authType: AuthType,
)
