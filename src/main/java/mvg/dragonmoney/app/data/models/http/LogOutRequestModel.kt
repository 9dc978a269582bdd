/*
 * Serializable log-out request body with an optional notification token that is null unless given.
 */
package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LogOutRequestModel(
    @SerialName("notification_token")
    val notificationToken: String? = null
)
