/*
 * Steps of the get-money phone check. The phone screen and its code screen each record their stage
 * in the activity-shared CreateLoanViewModel before they move on. The code screen's resend button
 * follows the countdown through the shared PhoneViewModel.
 */
package mvg.dragonmoney.app.presentation.ui.auth.phone

import mvg.dragonmoney.app.presentation.ui.create_loan.InfoFrom
import mvg.dragonmoney.app.presentation.ui.create_loan.continueGetMoney
import mvg.dragonmoney.app.presentation.ui.create_loan.showResendTimer
import mvg.dragonmoney.app.presentation.ui.userProfile.myInfo.MyInfoFragment
import mvg.dragonmoney.app.presentation.viewModels.CreateLoanViewModel
import mvg.dragonmoney.app.presentation.viewModels.PhoneViewModel
import mvg.dragonmoney.app.presentation.viewModels.supportUrl
import mvg.dragonmoney.app.shared.openFragment
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

/**
 * The stage is set first. PhoneVerifyFragment then goes on the back stack, so Back returns to
 * number entry.
 */
fun handlePhoneActivationCode(fragment: PhoneFragment) {
    fragment.getSharedViewModel<CreateLoanViewModel>().updateStage(PhoneFragment.STAGE_NAME)
    fragment.openFragment(PhoneVerifyFragment.getInstance(), addToBackStack = true)
}

/** The phone was the last channel to verify (email first when neither was active). */
fun PhoneVerifyFragment.handlePhoneVerifySuccess() {
    getSharedViewModel<CreateLoanViewModel>().updateStage(PhoneVerifyFragment.STAGE_NAME)
    continueGetMoney(PhoneFragment::class, MyInfoFragment.getInstance(InfoFrom.GET_MONEY))
}

/**
 * isActive true disables the button. False enables it again and shows the resend_code phrase (see
 * showResendTimer).
 */
suspend fun PhoneVerifyFragment.handleTimer(isActive: Boolean) =
    showResendTimer(binding.resendCodeButton, isActive, getSharedViewModel<PhoneViewModel>())

/**
 * Writes the countdown text given by the caller onto the resend button.
 */
fun PhoneVerifyFragment.handleTimerText(text: String) {
    binding.resendCodeButton.text = text
}

suspend fun getUrl(viewModel: CreateLoanViewModel): String = viewModel.supportUrl()
