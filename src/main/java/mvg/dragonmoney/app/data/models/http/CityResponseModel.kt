/*
 * Decodes a city's guid and name from serialized data and copies both fields unchanged into a
 * CityEntity.
 */
package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.Serializable
import mvg.dragonmoney.app.data.models.entity.CityEntity

@Serializable
data class CityResponseModel(
    val guid: String,
    val name: String
) {
    fun toEntity() : CityEntity {
        return CityEntity(guid = guid, name = name)
    }
}
