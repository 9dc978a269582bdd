/*
 * Parses one language record from JSON and converts it to a LanguageEntity; if the is_enabled key
 * is absent, the value is false.
 */
package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import mvg.dragonmoney.app.data.models.entity.LanguageEntity

@Serializable
data class LanguageResponseModel(
    val name: String,
    val tag: String,
    @SerialName("is_enabled")
    val isEnabled: Boolean = false
){
    /**
     * Arguments are positional, so tag comes before name.
     */
    fun toEntity() = LanguageEntity(tag, name, isEnabled)
}
