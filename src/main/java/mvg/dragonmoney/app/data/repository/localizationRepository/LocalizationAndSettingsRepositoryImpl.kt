/*
 * Caches the language list, the phrases of the chosen language and the settings in local tables,
 * and keeps the chosen language as a tag in DataStoreUtils. cachePhrases reads the cached
 * languages through getSelectedLanguage, so getLanguages should have succeeded first; otherwise
 * the device language is requested.
 */
package mvg.dragonmoney.app.data.repository.localizationRepository

import java.util.Locale
import kotlinx.coroutines.flow.first
import mvg.dragonmoney.app.data.api.LocalizationAndSettingsApi
import mvg.dragonmoney.app.data.dao.appDb.AppCommonDao
import mvg.dragonmoney.app.data.dao.phrasesDb.PhrasesDao
import mvg.dragonmoney.app.data.dao.phrasesDb.SettingsDao
import mvg.dragonmoney.app.data.models.http.LanguageResponseModel
import mvg.dragonmoney.app.data.models.http.MessageResponse
import mvg.dragonmoney.app.data.onSuccess
import mvg.dragonmoney.app.data.toBaseResponse
import mvg.dragonmoney.app.shared.DataStoreUtils

class LocalizationAndSettingsRepositoryImpl(
    private val api: LocalizationAndSettingsApi,
    private val appCommonDao: AppCommonDao,
    private val phrasesDao: PhrasesDao,
    private val settingsDao: SettingsDao,
) : ILocalizationAndSettingsRepository {

    override suspend fun getLanguages() = api.getLanguages().toBaseResponse<_, MessageResponse>().onSuccess { list ->
        appCommonDao.deleteAllLanguage()
        appCommonDao.insertLanguage(list.map { it.toEntity() })
    }

    override suspend fun getLanguagesFromCache() = appCommonDao.getLanguages().first().map { it.toModel() }

    override suspend fun getSelectedLanguage(): LanguageResponseModel? {
        val languages = getLanguagesFromCache()
        // Example: with no stored tag, device language en and cached tags [ru, en], the result is
        // en; with device language de it is ru, the first cached tag; an empty cache gives null. A
        // stored tag absent from the cache also falls to the first cached language, not to the
        // device language.
        val tag = DataStoreUtils.getSelectedLanguage() ?: Locale.getDefault().language
        return languages.firstOrNull { it.tag == tag } ?: languages.firstOrNull()
    }

    override fun setSelectedLanguage(language: LanguageResponseModel) {
        // Stores only the tag; cached phrases stay in the old language until cachePhrases runs
        // again.
        DataStoreUtils.setSelectedLanguage(language.tag)
    }

    override suspend fun cachePhrases() =
        api.getPhrases(getSelectedLanguage()?.tag ?: Locale.getDefault().language)
            .toBaseResponse<_, MessageResponse>().onSuccess { list ->
                phrasesDao.deleteAll()
                phrasesDao.insertPhrases(list.map { it.toEntity() })
            }

    /**
     * deleteAll and insertSettings run in separate transactions, so if the insert throws after the
     * delete, setting_table is left empty.
     */
    override suspend fun cacheSettings() = api.getSettings().toBaseResponse<_, MessageResponse>().onSuccess { list ->
        settingsDao.deleteAll()
        settingsDao.insertSettings(list.map { it.toEntity() })
    }
}
