package mvg.dragonmoney.app.data.repository.localizationRepository

import mvg.dragonmoney.app.data.BaseResponse
import mvg.dragonmoney.app.data.models.http.LanguageResponseModel
import mvg.dragonmoney.app.data.models.http.MessageResponse
import mvg.dragonmoney.app.data.models.http.PhraseAndSettingModel

interface ILocalizationAndSettingsRepository {
    /**
     * Fetches the languages and replaces the cached ones.
     */
    suspend fun getLanguages(): BaseResponse<List<LanguageResponseModel>, MessageResponse>
    suspend fun getLanguagesFromCache(): List<LanguageResponseModel>

    /**
     * The stored language among the cached ones; without a stored choice, the device language,
     * else the first cached one.
     */
    suspend fun getSelectedLanguage(): LanguageResponseModel?
    fun setSelectedLanguage(language: LanguageResponseModel)

    /**
     * Fetches the phrases of the selected language and replaces the cached ones.
     */
    suspend fun cachePhrases(): BaseResponse<List<PhraseAndSettingModel>, MessageResponse>

    /**
     * Fetches the settings and replaces the cached ones.
     */
    suspend fun cacheSettings(): BaseResponse<List<PhraseAndSettingModel>, MessageResponse>
}
