/*
 * Support link for UserProfileFragment, read through its own fragment-scoped UserProfileViewModel
 * via supportUrl(), suspending until it returns.
 */
package mvg.dragonmoney.app.presentation.ui.userProfile

import mvg.dragonmoney.app.presentation.viewModels.UserProfileViewModel
import mvg.dragonmoney.app.presentation.viewModels.supportUrl
import org.koin.androidx.viewmodel.ext.android.getViewModel

suspend fun loadChatUrl(fragment: UserProfileFragment): String = fragment.getViewModel<UserProfileViewModel>().supportUrl()
