/*
 * SignUpFragment's reactions through the AuthViewModel it shares with its activity. They stack the
 * sign-up code screen, show a check error under the field, and fetch the agreement link.
 */
package mvg.dragonmoney.app.presentation.ui.auth.sign_in_up

import mvg.dragonmoney.app.data.models.http.CheckUserError
import mvg.dragonmoney.app.presentation.ui.auth.verify.VerifyFrom
import mvg.dragonmoney.app.presentation.ui.auth.verify.VerifySignUpFragment
import mvg.dragonmoney.app.presentation.ui.userProfile.myPhoto.InitialUrlInteractor
import mvg.dragonmoney.app.presentation.ui.userProfile.myPhoto.RemoteRequestString
import mvg.dragonmoney.app.presentation.viewModels.AuthViewModel
import mvg.dragonmoney.app.shared.openFragment
import mvg.dragonmoney.app.shared.showError
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

/** The sign-up request went out: the code is entered next. */
fun SignUpFragment.handleRegistration() {
    openFragment(VerifySignUpFragment.getInstance(VerifyFrom.SIGN_UP), addToBackStack = true)
}

/** The first `detail` key goes under the email/phone field. */
suspend fun SignUpFragment.handleCheckUserError(error: CheckUserError?) {
    // No error, or an empty detail list, shows nothing. Keys after the first are ignored.
    val key = error?.detail?.firstOrNull() ?: return
    binding.emailOrPhoneInputLayout.inputParentLayout.showError(getSharedViewModel<AuthViewModel>().getErrorByKey(key))
}

/**
 * The return type allows null, so callers must handle a missing agreement link.
 */
suspend fun SignUpFragment.getAgreementLink(): String? =
    InitialUrlInteractor(getSharedViewModel<AuthViewModel>()).urlFor(RemoteRequestString.AGREEMENT)
