package mvg.dragonmoney.app.data

import kotlinx.coroutines.flow.first
import mvg.dragonmoney.app.data.models.entity.PhraseAndSettingEntity
import timber.log.Timber

internal suspend fun PhrasesAndSettingsProvider.getPhrases(
    keys: List<String?>) {
    val phrasesMap = HashMap<String, String>()
    keys.forEach {
        // A null key is not looked up and is reported as missing
        val phraseModel: PhraseAndSettingEntity? = it?.let { phrasesDao.getPhrase(it).first() }
        if (phraseModel != null) {
            val key = phraseModel.key
            // A null value is stored as an empty string, so the key still counts as found.
            val value = phraseModel.value ?: ""
            phrasesMap[key] = value
            Timber.e("Phrase model: ${phraseModel.value}")
        } else {
            Timber.e("This key don't contain: $it")
        }
    }
    // One map is emitted only after every key has been looked up.
    _phrasesFlow.emit(phrasesMap)
}
