/*
 * Serializable request body holding one notification id under the JSON key last_notification_id.
 */
package mvg.dragonmoney.app.presentation.ui.notification.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReadAllRequestDTO(
    @SerialName("last_notification_id")
    val lastNotificationId: String
)
