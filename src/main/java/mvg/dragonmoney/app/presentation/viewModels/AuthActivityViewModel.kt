package mvg.dragonmoney.app.presentation.viewModels

import androidx.lifecycle.MutableLiveData
import mvg.dragonmoney.app.models.UserState
import mvg.dragonmoney.app.presentation.root.BaseViewModel
import mvg.dragonmoney.app.shared.DataStoreUtils

class AuthActivityViewModel : BaseViewModel() {

    /**
     * The splash stays while true: until the stored session has been read.
     */
    var keep = true
        private set

    val userStateLiveData = MutableLiveData<UserState>()

    fun getUserState() {
        userStateLiveData.value = DataStoreUtils.getUserState()
        keep = false
    }
}
