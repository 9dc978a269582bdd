/*
 * Retrofit declarations that fetch the languages, the phrases for one language and the settings,
 * each as a list of models.
 */
package mvg.dragonmoney.app.data.api

import mvg.dragonmoney.app.data.models.http.LanguageResponseModel
import mvg.dragonmoney.app.data.models.http.PhraseAndSettingModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface LocalizationAndSettingsApi {
    @GET("languages/")
    suspend fun getLanguages(): Response<List<LanguageResponseModel>>

    /**
     * [language] is a LanguageResponseModel tag.
     */
    @GET("phrases/")
    suspend fun getPhrases(@Query("language") language: String): Response<List<PhraseAndSettingModel>>

    @GET("settings/")
    suspend fun getSettings(): Response<List<PhraseAndSettingModel>>
}
