package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The borrower's main data sent with a loan request.
 */
@Serializable
data class UserDataModel(
    var id: Long? = null,
    @SerialName("first_name") var firstName: String? = null,
    @SerialName("last_name") var lastName: String? = null,
    @SerialName("middle_name") var middleName: String? = null,
    var phone: String? = null,
    var email: String? = null
)
