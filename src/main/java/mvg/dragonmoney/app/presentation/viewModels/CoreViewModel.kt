package mvg.dragonmoney.app.presentation.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import mvg.dragonmoney.app.data.repository.appCommonRepository.IAppCommonRepository
import mvg.dragonmoney.app.data.repository.localizationRepository.ILocalizationAndSettingsRepository
import mvg.dragonmoney.app.models.BankModel
import mvg.dragonmoney.app.models.CityModel
import mvg.dragonmoney.app.models.RelationshipModel
import mvg.dragonmoney.app.presentation.root.BaseViewModel

/**
 * Start-up data and the cached lists the pickers show.
 */
class CoreViewModel(
    private val repository: IAppCommonRepository,
    private val localRep: ILocalizationAndSettingsRepository,
) : BaseViewModel() {

    val appDataLiveData = LiveEvent<Unit>()
    val banksCacheLiveData = MutableLiveData<List<BankModel>>()
    val citiesCacheLiveData = MutableLiveData<List<CityModel>>()
    val relationshipCacheLiveData = MutableLiveData<List<RelationshipModel>>()

    /**
     * Refreshes the caches from the backend. Each load that fails keeps its cache as it was; when
     * the backend cannot be reached the app goes on with the caches.
     */
    fun initAppData() {
        viewModelScope.execute({
            localRep.getLanguages()
            localRep.cachePhrases()
            localRep.cacheSettings()
            repository.loadBanks()
            repository.loadCities()
            repository.loadRelationships()
            appDataLiveData.value = Unit
        }, alternateBlock = { appDataLiveData.value = Unit })
    }

    fun getBanksFromCache() {
        viewModelScope.execute({ banksCacheLiveData.value = repository.getBanksFromCache() }, false)
    }

    fun getCitiesFromCache() {
        viewModelScope.execute({ citiesCacheLiveData.value = repository.getCitiesFromCache() }, false)
    }

    fun getRelationshipFromCache() {
        viewModelScope.execute({ relationshipCacheLiveData.value = repository.getRelationshipsFromCache() }, false)
    }
}
