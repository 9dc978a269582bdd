package mvg.dragonmoney.app.presentation.viewModels

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import mvg.dragonmoney.app.App
import mvg.dragonmoney.app.data.models.http.LanguageResponseModel
import mvg.dragonmoney.app.data.models.http.LogOutRequestModel
import mvg.dragonmoney.app.data.repository.authRepository.IAuthRepository
import mvg.dragonmoney.app.data.repository.localizationRepository.ILocalizationAndSettingsRepository
import mvg.dragonmoney.app.presentation.root.BaseViewModel
import mvg.dragonmoney.app.shared.DataStoreUtils

class SettingsViewModel(
    private val authRepository: IAuthRepository,
    private val localRep: ILocalizationAndSettingsRepository,
) : BaseViewModel() {

    val selectedLanguageLiveData = MutableLiveData<LanguageResponseModel>()

    fun getSelectedLanguage() {
        viewModelScope.execute({ localRep.getSelectedLanguage()?.let { selectedLanguageLiveData.value = it } }, false)
    }

    /**
     * Tells the backend, then ends the session (back to AuthActivity) whatever it answered, also
     * when it cannot be reached.
     */
    fun logOut() {
        viewModelScope.execute({
            authRepository.logOut(LogOutRequestModel(DataStoreUtils.getPushToken()))
            App.instance.invalidate()
        }, alternateBlock = { App.instance.invalidate() })
    }

    /**
     * The theme choice is stored by App (SettingsFragment calls App.setDarkMode), which this keeps
     * in step.
     */
    fun setAppThemeMode(nightMode: Int) = App.instance.setDarkMode(nightMode == AppCompatDelegate.MODE_NIGHT_YES)
}
