/*
 * Reads the support link through MyCardsFragment's own fragment-scoped MyCardsViewModel
 * (getViewModel, not the shared one).
 */
package mvg.dragonmoney.app.presentation.ui.cards

import mvg.dragonmoney.app.presentation.viewModels.MyCardsViewModel
import mvg.dragonmoney.app.presentation.viewModels.supportUrl
import org.koin.androidx.viewmodel.ext.android.getViewModel

suspend fun MyCardsFragment.url(): String = getViewModel<MyCardsViewModel>().supportUrl()
