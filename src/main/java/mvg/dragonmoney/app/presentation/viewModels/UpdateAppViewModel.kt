/*
 * Posts the download URL of an offered newer version once, through the shared update check, and
 * supplies the download screen's phrases.
 */
package mvg.dragonmoney.app.presentation.viewModels

import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import mvg.dragonmoney.app.data.repository.appCommonRepository.IAppCommonRepository
import mvg.dragonmoney.app.presentation.root.BaseViewModel

class UpdateAppViewModel(private val repository: IAppCommonRepository) : BaseViewModel() {

    /**
     * The download URL of the offered version.
     */
    val updateAppLiveData = LiveEvent<String>()

    fun getUpdate() {
        // Nothing is posted unless the check succeeds and offers a version above this app's.
        viewModelScope.execute({ repository.offeredUpdateUrl()?.let { updateAppLiveData.value = it } }, false)
    }

    fun getPhrases() = getPhrases(listOf("update_available", "new_update_being_download", "install"))
}
