/*
 * Serializes the change-password request body, sending currentPassword and newPassword under the
 * keys password1 and password2.
 */
package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChangePasswordRequestModel(
    @SerialName("password1")
    val currentPassword : String,
    @SerialName("password2")
    val newPassword : String,
)
