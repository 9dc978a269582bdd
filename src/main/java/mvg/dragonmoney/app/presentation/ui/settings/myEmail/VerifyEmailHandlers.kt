/*
 * Success and countdown handling for VerifyEmailFragment, driven by the activity-shared
 * MyEmailViewModel. That view model tells whether the check started from settings and which
 * get-money step comes next.
 */
package mvg.dragonmoney.app.presentation.ui.settings.myEmail

import androidx.fragment.app.FragmentManager
import mvg.dragonmoney.app.presentation.ui.auth.phone.PhoneFragment
import mvg.dragonmoney.app.presentation.ui.create_loan.InfoFrom
import mvg.dragonmoney.app.presentation.ui.create_loan.continueGetMoney
import mvg.dragonmoney.app.presentation.ui.create_loan.showResendTimer
import mvg.dragonmoney.app.presentation.ui.userProfile.myInfo.MyInfoFragment
import mvg.dragonmoney.app.presentation.viewModels.CreateLoanViewModel
import mvg.dragonmoney.app.presentation.viewModels.MyEmailViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

/**
 * Settings: back to the settings screen. Get money: on to my info, or to the phone when it is not
 * active either (GET_MONEY_NOT_ACTIVE).
 */
fun onVerifyEmailSuccess(fragment: VerifyEmailFragment) {
    val myEmailViewModel = fragment.getSharedViewModel<MyEmailViewModel>()
    if (myEmailViewModel.isFromSettings) {
        // Drops both email screens by popping up to and including the MyEmailFragment entry. If no
        // entry has that name, nothing is popped.
        fragment.parentFragmentManager.popBackStack(MyEmailFragment::class.java.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        return
    }
    // The stage is recorded only on the get-money path, before navigating.
    fragment.getSharedViewModel<CreateLoanViewModel>().updateStage(VerifyEmailFragment.STAGE_NAME)
    fragment.continueGetMoney(
        MyEmailFragment::class,
        if (myEmailViewModel.emailVerifyFrom == EmailVerifyFrom.GET_MONEY_NOT_ACTIVE) PhoneFragment.getInstance()
        else MyInfoFragment.getInstance(InfoFrom.GET_MONEY)
    )
}

/**
 * The same resend-button handling as the phone step, with MyEmailViewModel supplying the
 * resend_code phrase.
 */
suspend fun onTimerChanged(fragment: VerifyEmailFragment, isRunning: Boolean) =
    showResendTimer(fragment.binding.resendCodeButton, isRunning, fragment.getSharedViewModel<MyEmailViewModel>())

fun onTimerTextChanged(fragment: VerifyEmailFragment, text: String) {
    fragment.binding.resendCodeButton.text = text
}
