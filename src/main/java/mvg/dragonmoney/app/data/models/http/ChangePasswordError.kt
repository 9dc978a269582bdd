/*
 * Decodes a change-password error body with kotlinx.serialization, where each password field
 * carries a list of messages.
 */
package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so any key missing from the JSON still decodes.
 */
@Serializable
data class ChangePasswordError(
    @SerialName("password1")
    val currentPassword : List<String>? = null,
    @SerialName("password2")
    val newPassword : List<String>? = null,
    var detail: String? = null
)
