/*
 * Serializes a last_notification_id string, which stays null unless one is given.
 */
package mvg.dragonmoney.app.presentation.ui.notification.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReadAllDTO(
    @SerialName("last_notification_id") val lastNotificationId: String? = null
)
