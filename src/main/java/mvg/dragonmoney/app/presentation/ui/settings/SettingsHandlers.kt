/*
 * Support link for SettingsFragment, read through its own fragment-scoped SettingsViewModel via
 * supportUrl().
 */
package mvg.dragonmoney.app.presentation.ui.settings

import mvg.dragonmoney.app.presentation.viewModels.SettingsViewModel
import mvg.dragonmoney.app.presentation.viewModels.supportUrl
import org.koin.androidx.viewmodel.ext.android.getViewModel

suspend fun getUrl(fragment: SettingsFragment): String = fragment.getViewModel<SettingsViewModel>().supportUrl()
