/*
 * Holds an email or phone, a code and an AuthType, serialized under the keys email_or_phone, code
 * and type.
 */
package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerifyResetPasswordRequestModel(
    @SerialName("email_or_phone") val emailOrPhone: String,
    @SerialName("code") val code: String,
    @SerialName("type") val authType: AuthType
)
