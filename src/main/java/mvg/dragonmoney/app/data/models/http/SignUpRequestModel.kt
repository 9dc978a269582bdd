/*
 * Describes the sign-up payload for kotlinx.serialization; each property is written under its
 * SerialName key.
 */
package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any key is missing.
 */
@Serializable
data class SignUpRequestModel(
    @SerialName("email_or_phone") val emailOrPhone: String,
    @SerialName("password1") val password: String,
    @SerialName("password2") val confirmPassword: String,
    @SerialName("type") val authType: AuthType,
    @SerialName("register_source_key") val registerSourceKey: String,
)
