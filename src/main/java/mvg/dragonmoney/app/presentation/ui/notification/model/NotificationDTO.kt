/*
 * Holds one notification in the shape kotlinx.serialization decodes, where the owner may be null.
 */
package mvg.dragonmoney.app.presentation.ui.notification.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A payload with no mark_as_read key decodes as false.
 */
@Serializable
data class NotificationDTO(
    val id: Int,
    val owner: Int?,
    @SerialName("mark_as_read") val markAsRead: Boolean = false,
    val title: String,
    val description: String,
    val created: String
)
