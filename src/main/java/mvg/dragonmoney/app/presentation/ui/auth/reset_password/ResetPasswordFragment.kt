/*
 * Collects the address a password-reset code goes to, and reacts to the AuthViewModel's answer.
 * Success stacks the code screen. A ResetPasswordError puts its first messages under the field or
 * into a general error. The typed value lives in the activity-shared view model, so coming back to
 * this screen refills the field and the submit button's state from it.
 */
package mvg.dragonmoney.app.presentation.ui.auth.reset_password

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.data.models.http.ResetPasswordError
import mvg.dragonmoney.app.databinding.FragmentResetPasswordBinding
import mvg.dragonmoney.app.presentation.root.BaseFragment
import mvg.dragonmoney.app.presentation.ui.auth.verify.VerifyResetPasswordFragment
import mvg.dragonmoney.app.presentation.viewModels.AuthViewModel
import mvg.dragonmoney.app.shared.core.setPhraseOnHint
import mvg.dragonmoney.app.shared.core.setPhraseOnText
import mvg.dragonmoney.app.shared.forWhileDisable
import mvg.dragonmoney.app.shared.hideError
import mvg.dragonmoney.app.shared.openFragment
import mvg.dragonmoney.app.shared.setupToolbar
import mvg.dragonmoney.app.shared.showError
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * First step of password recovery: the email or phone the code goes to.
 */
class ResetPasswordFragment :
    BaseFragment<FragmentResetPasswordBinding>(R.layout.fragment_reset_password) {

    companion object {
        fun getInstance() = ResetPasswordFragment()
    }

    /**
     * Scoped to the host activity (sharedViewModel), so emailOrPhone and the results are shared
     * with the activity's other screens.
     */
    private val authViewModel: AuthViewModel by sharedViewModel()

    override val phrasesObserver = Observer<HashMap<String, String>> {
        with(binding) {
            it.setPhraseOnText("password_recovery", passwordRecoveryTitleTextView)
            it.setPhraseOnText("enter_email_or_phone_title", subTitleTextView)
            it.setPhraseOnHint("enter_email_or_phone", emailOrPhoneInputLayout.inputParentLayout)
            it.setPhraseOnText("submit", submitButton)
        }
    }

    private val resetPasswordObserver = Observer<Unit> {
        // Any emission means the request succeeded. VerifyResetPasswordFragment is stacked, so
        // Back returns here.
        openFragment(VerifyResetPasswordFragment.getInstance(), addToBackStack = true)
    }

    private val resetPasswordErrorObserver = Observer<ResetPasswordError> {
        // The key lookups run in a coroutine, and only the first key of each list is shown. Both
        // lists may be set, which gives a field error and a general message together.
        lifecycleScope.launch {
            it.emailOrPhone?.let { keys ->
                binding.emailOrPhoneInputLayout.inputParentLayout.showError(authViewModel.getErrorByKey(keys.first()))
            }
            it.detail?.let { keys -> onErrorMessage(authViewModel.getErrorByKey(keys.first())) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(authViewModel) {
            setupObservers(this)
            resetPasswordLiveData.observe(viewLifecycleOwner, resetPasswordObserver)
            resetPasswordErrorLiveData.observe(viewLifecycleOwner, resetPasswordErrorObserver)
            getPhrases(listOf("password_recovery", "enter_email_or_phone_title", "enter_email_or_phone", "submit"))
        }
        with(binding) {
            setupToolbar(toolbarLayout)
            setupKeyboardVisibilityEvent()
            // The field is prefilled from the view model. The button state is set once here
            // because the doAfterTextChanged below is added afterwards and fires only on later
            // edits.
            emailOrPhoneInputLayout.input.setText(authViewModel.emailOrPhone)
            submitButton.isEnabled = authViewModel.emailOrPhone.isNotBlank()
            emailOrPhoneInputLayout.input.doAfterTextChanged {
                // Any edit clears the error left by the last submit.
                submitButton.isEnabled = !it.isNullOrBlank()
                emailOrPhoneInputLayout.inputParentLayout.hideError()
            }
            submitButton.setOnClickListener {
                it.forWhileDisable()
                authViewModel.setEmailOrPhone(emailOrPhoneInputLayout.input.text.toString().trim())
                authViewModel.resetPassword()
            }
        }
    }
}
