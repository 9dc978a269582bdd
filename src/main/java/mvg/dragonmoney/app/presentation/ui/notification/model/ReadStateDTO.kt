/*
 * Serializable read state whose mark_as_read value may be null, unlike ReadStateRequestDTO.
 */
package mvg.dragonmoney.app.presentation.ui.notification.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReadStateDTO(
    @SerialName("mark_as_read")
    var markAsRead: Boolean?
)
