package mvg.dragonmoney.app.presentation.ui.userProfile.myPhoto

import mvg.dragonmoney.app.presentation.root.BaseViewModel
import mvg.dragonmoney.app.presentation.viewModels.MyPhotoViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** Web pages the app links to, each kept as a setting (the value is the URL). */
enum class RemoteRequestString(val settingKey: String) {
    INSTRUCTION("photo_instruction_url"),
    AGREEMENT("agreement_url")
}

class InitialUrlInteractor(private val viewModel: BaseViewModel) {
    suspend fun urlFor(request: RemoteRequestString): String = viewModel.getSettingSync(request.settingKey)
}

/** The same view model instance as the fragment's own `by viewModel()`. */
internal val MyPhotoFragment.initialUrlInteractor: InitialUrlInteractor
    get() = InitialUrlInteractor(getViewModel<MyPhotoViewModel>())
