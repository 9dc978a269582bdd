package mvg.dragonmoney.app.data

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mvg.dragonmoney.app.data.dao.phrasesDb.PhrasesDao
import mvg.dragonmoney.app.data.dao.phrasesDb.SettingsDao
import mvg.dragonmoney.app.data.models.entity.PhraseAndSettingEntity
import timber.log.Timber

/**
 * Reads cached phrases and settings by key. Bound as a Koin factory: each view model gets its own
 * provider. The flows replay the latest map, because screens may request before they observe.
 * Screens sharing a view model observe one phrases flow, so each phrases map also keeps the
 * phrases loaded before it.
 */
class PhrasesAndSettingsProvider(
    private val phrasesDao: PhrasesDao,
    private val settingsDao: SettingsDao,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, e -> Timber.w(e) })

    private val _phrasesFlow = MutableSharedFlow<HashMap<String, String>>(replay = 1)
    private val _settingsFlow = MutableSharedFlow<HashMap<String, String>>(replay = 1)

    val phrasesFlow: Flow<HashMap<String, String>> = _phrasesFlow
    val settingsFlow: Flow<HashMap<String, String>> = _settingsFlow

    private val loadedPhrases = HashMap<String, String>()
    private val phrasesLock = Mutex()

    fun getPhrases(keys: List<String>) {
        // One map is emitted only after every key has been looked up; the new lookup goes over
        // the phrases loaded before.
        scope.launch {
            phrasesLock.withLock {
                loadedPhrases.putAll(getPhrasesSync(keys))
                _phrasesFlow.emit(HashMap(loadedPhrases))
            }
        }
    }

    fun getSettings(keys: List<String>) {
        scope.launch { _settingsFlow.emit(getSettingsSync(keys)) }
    }

    suspend fun getPhrasesSync(keys: List<String?>): HashMap<String, String> {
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
        return phrasesMap
    }

    suspend fun getSettingsSync(keys: List<String>): HashMap<String, String> {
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
        return settingsMap
    }

    /**
     * A missing key gives "".
     */
    suspend fun getPhraseSync(key: String): String = getPhrasesSync(listOf(key))[key] ?: ""

    suspend fun getSettingSync(key: String): String = getSettingsSync(listOf(key))[key] ?: ""

    /**
     * Server error keys are phrases; an unknown key gives null.
     */
    suspend fun getError(key: String): String? = getPhrasesSync(listOf(key))[key]
}
