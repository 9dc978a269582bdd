package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
Contacts in server
 */
@Serializable
data class MobileContacts(
    @SerialName("full_name")
    var fullName: String? = null,
    var provider: String? = null,
    var phone: String? = null
)
