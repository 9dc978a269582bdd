package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Errors of one contact; a 400 on the contacts update carries one per contact, in order.
 */
@Serializable
data class ContactsError(
    @SerialName("full_name") val fullName: List<String>? = null,
    val relationship: List<String>? = null,
    val phone: List<String>? = null
)
