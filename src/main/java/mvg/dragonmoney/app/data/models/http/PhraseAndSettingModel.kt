/*
 * Serializable key with optional value; toEntity passes both, in order, to the
 * PhraseAndSettingEntity constructor.
 */
package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.Serializable
import mvg.dragonmoney.app.data.models.entity.PhraseAndSettingEntity

@Serializable
data class PhraseAndSettingModel(
    val key: String,
    val value: String? = null
) {
    fun toEntity() = PhraseAndSettingEntity(key, value)

}
