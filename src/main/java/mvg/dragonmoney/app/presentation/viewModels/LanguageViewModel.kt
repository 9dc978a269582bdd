package mvg.dragonmoney.app.presentation.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import mvg.dragonmoney.app.data.BaseResponse
import mvg.dragonmoney.app.data.models.http.LanguageResponseModel
import mvg.dragonmoney.app.data.repository.localizationRepository.ILocalizationAndSettingsRepository
import mvg.dragonmoney.app.presentation.root.BaseViewModel

/**
 * The language calls; BaseAuthViewModel inherits them for the sign-up spinner.
 */
open class LanguageViewModel(
    private val localRep: ILocalizationAndSettingsRepository,
) : BaseViewModel() {

    val languageLiveData = MutableLiveData<List<LanguageResponseModel>>()
    val cachingPhrasesLiveData = LiveEvent<Unit>()

    var selectedLanguage: LanguageResponseModel? = null
        private set

    /**
     * The cached languages (loaded at start-up); [selectedLanguage] is set before they are posted.
     */
    fun getAvailableLanguage() = viewModelScope.execute({
        selectedLanguage = localRep.getSelectedLanguage()
        languageLiveData.value = localRep.getLanguagesFromCache()
    }, false)

    /**
     * Stores the choice and caches its phrases. The spinners also report their initial selection,
     * so choosing the current language again does nothing.
     */
    fun languageSelected(language: LanguageResponseModel) {
        if (language == selectedLanguage) return
        selectedLanguage = language
        localRep.setSelectedLanguage(language)
        viewModelScope.execute({
            when (val response = localRep.cachePhrases()) {
                is BaseResponse.Success -> cachingPhrasesLiveData.value = Unit
                is BaseResponse.Error -> handleError(response)
                is BaseResponse.ErrorData -> handleFieldError(response)
            }
        })
    }
}
