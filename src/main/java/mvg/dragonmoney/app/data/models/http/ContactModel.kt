package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A contact person. relationship is the relationship's name, relationshipGuid its key; number is
 * the contact's position in the form.
 */
@Serializable
data class ContactModel(
    var id: Long? = null,
    @SerialName("full_name") var fullName: String? = null,
    @SerialName("relationship_guid") var relationshipGuid: String? = null,
    var relationship: String? = null,
    var phone: String? = null,
    var number: Long? = null
)
