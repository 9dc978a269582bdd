/*
 * Models a work record for kotlinx.serialization; text fields default to null and flags to false,
 * so missing keys still decode.
 */
package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only soleProprietor is renamed, to the key sole_proprietor.
 */
@Serializable
data class Work (
    var id: Long? = null,
    var place: String? = null,
    var address: String? = null,
    var profession: String? = null,
    var wages: String? = null,
    var experience: String? = null,
    @SerialName("sole_proprietor")
    var soleProprietor: Boolean = false,
    var pensioner: Boolean = false,
    var soldier: Boolean = false
)
