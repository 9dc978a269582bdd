package mvg.dragonmoney.app.data

import kotlinx.coroutines.flow.first
import mvg.dragonmoney.app.data.models.entity.PhraseAndSettingEntity
import timber.log.Timber

internal suspend fun PhrasesAndSettingsProvider.getSettings(
    keys: List<String>) {
    val settingsMap = HashMap<String, String>()
    keys.forEach {
        // Each lookup suspends until the DAO flow's first emission, so keys are read one after
        // another.
        val settingModel: PhraseAndSettingEntity? = settingsDao.getSetting(it).first()
        if (settingModel != null) {
            val key = settingModel.key
            // Null values become empty strings, so the key still appears in the map.
            val value = settingModel.value ?: ""
            settingsMap[key] = value
            Timber.e("Setting model: ${settingModel.value}")
        } else {
            Timber.e("This key don't contain: $it")
        }
    }
    _settingsFlow.emit(settingsMap)
}
