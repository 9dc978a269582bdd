package mvg.dragonmoney.app.presentation.ui.userProfile.myInfo

import com.google.android.material.textfield.TextInputLayout
import mvg.dragonmoney.app.presentation.viewModels.UserProfileViewModel
import mvg.dragonmoney.app.presentation.viewModels.supportUrl
import mvg.dragonmoney.app.shared.showError
import org.koin.androidx.viewmodel.ext.android.getViewModel

object LinkWrapper {
    suspend fun url(fragment: MyInfoFragment): String = fragment.getViewModel<UserProfileViewModel>().supportUrl()
}

/** The first error key of a field, as text, under that field; a null list leaves it as it is. */
suspend fun launchErrorField(errorList: List<String>?, fragment: MyInfoFragment, parentLayout: TextInputLayout) {
    val key = errorList?.firstOrNull() ?: return
    parentLayout.showError(fragment.getViewModel<UserProfileViewModel>().getErrorByKey(key))
}
