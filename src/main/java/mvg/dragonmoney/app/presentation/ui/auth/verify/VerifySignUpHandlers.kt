package mvg.dragonmoney.app.presentation.ui.auth.verify

import mvg.dragonmoney.app.presentation.ui.main.MainActivity
import mvg.dragonmoney.app.presentation.viewModels.AuthViewModel
import mvg.dragonmoney.app.presentation.viewModels.supportUrl
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

/**
 * Sign-up: the account is active, so the main screens open. My info: the new phone is confirmed,
 * back to the form.
 */
fun onVerifySignUpSuccess(fragment: VerifySignUpFragment) {
    when (fragment.requireArguments().getParcelable<VerifyFrom>(VerifySignUpFragment.VERIFY_FROM)) {
        VerifyFrom.MY_INFO -> fragment.closeFragment()
        else -> MainActivity.start(fragment.requireActivity())
    }
}

suspend fun fetchMyInfoUrl(fragment: VerifySignUpFragment): String =
    fragment.getSharedViewModel<AuthViewModel>().supportUrl()
