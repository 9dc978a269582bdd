package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields mirror AddressUpdateError; all default to null.
 */
@Serializable
data class Address(
    var id: Long? = null,
    var state: String? = null,
    var locality: String? = null,
    var district: String? = null,
    var street: String? = null,
    var house: String? = null,
    var flat: String? = null,
    var building: String? = null,
    @SerialName("postal_code") var postalCode: String? = null,
    @SerialName("state_guid") var stateGUID: String? = null,
    @SerialName("locality_guid") var localityGUID: String? = null,
    @SerialName("district_guid") var districtGUID: String? = null
)
