package mvg.dragonmoney.app.presentation.ui.create_loan

import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlin.reflect.KClass
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.presentation.root.BaseViewModel
import mvg.dragonmoney.app.shared.openFragment

/**
 * Next get-money step after a verification: the verification screens (back to [firstStep]) leave
 * the back stack, so the closeFragment(4) after the loan lands on MainFragment.
 */
fun Fragment.continueGetMoney(firstStep: KClass<out Fragment>, next: Fragment) {
    val fragmentManager = parentFragmentManager
    fragmentManager.popBackStack(firstStep.java.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    fragmentManager.openFragment(next, R.id.mainContainer, addToBackStack = true, isReplace = false)
}

/**
 * Resend button of the verify screens: disabled while the countdown runs (its text shows the
 * countdown), the "resend_code" label again once it ends.
 */
suspend fun showResendTimer(button: Button, isRunning: Boolean, viewModel: BaseViewModel) {
    button.isEnabled = !isRunning
    if (!isRunning) viewModel.getPhraseSync("resend_code").let { label ->
        // A countdown restarted during the lookup keeps its text.
        if (button.isEnabled) button.text = label
    }
}
