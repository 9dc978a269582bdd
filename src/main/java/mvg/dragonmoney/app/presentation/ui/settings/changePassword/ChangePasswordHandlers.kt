package mvg.dragonmoney.app.presentation.ui.settings.changePassword

import android.content.Context
import androidx.activity.ComponentActivity
import mvg.dragonmoney.app.presentation.viewModels.CreateLoanViewModel
import mvg.dragonmoney.app.presentation.viewModels.supportUrl
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** The receiver is the fragment's host activity; its shared CreateLoanViewModel reads the link. */
suspend fun Context.resolveUrl(): String = (this as ComponentActivity).getViewModel<CreateLoanViewModel>().supportUrl()
