/*
 * Support link for MyLoansFragment, read through its own fragment-scoped MyLoansViewModel via
 * supportUrl().
 */
package mvg.dragonmoney.app.presentation.ui.loans

import mvg.dragonmoney.app.presentation.viewModels.MyLoansViewModel
import mvg.dragonmoney.app.presentation.viewModels.supportUrl
import org.koin.androidx.viewmodel.ext.android.getViewModel

suspend fun loadUrl(fragment: MyLoansFragment): String = fragment.getViewModel<MyLoansViewModel>().supportUrl()
