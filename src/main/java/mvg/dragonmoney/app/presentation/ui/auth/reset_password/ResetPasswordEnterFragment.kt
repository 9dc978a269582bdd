/*
 * Lets the user enter and confirm a new password during password recovery and submit it through an
 * AuthViewModel shared with the host activity. Each field copies its text into the view model on
 * every change, clears its own error and re-evaluates whether the submit button is enabled.
 * Pressing the button calls changePassword. Success arrives on one LiveData and leads to
 * MainActivity. Errors arrive on another and are turned into texts inside a coroutine. Localized
 * labels are requested by key in initPhrases and applied by phrasesObserver when they arrive.
 */
package mvg.dragonmoney.app.presentation.ui.auth.reset_password

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.data.models.http.EnterNewPasswordError
import mvg.dragonmoney.app.databinding.FragmentResetPasswordEnterBinding
import mvg.dragonmoney.app.presentation.root.BaseFragment
import mvg.dragonmoney.app.presentation.ui.main.MainActivity
import mvg.dragonmoney.app.presentation.viewModels.AuthViewModel
import mvg.dragonmoney.app.shared.forWhileDisable
import mvg.dragonmoney.app.shared.hideError
import mvg.dragonmoney.app.shared.hideKeyboard
import mvg.dragonmoney.app.shared.setupToolbar
import mvg.dragonmoney.app.shared.showError
import mvg.dragonmoney.app.shared.core.setPhraseOnHint
import mvg.dragonmoney.app.shared.core.setPhraseOnText
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ResetPasswordEnterFragment : BaseFragment<FragmentResetPasswordEnterBinding>(
    R.layout.fragment_reset_password_enter
) {

    companion object {
        fun getInstance() = ResetPasswordEnterFragment()
    }

    /**
     * Koin's sharedViewModel scopes this instance to the host activity, so values written here
     * stay visible to other fragments of that activity.
     */
    private val authViewModel: AuthViewModel by sharedViewModel()

    /**
     * Runs each time phrasesFlow emits and updates two texts and two hints. It uses the same four
     * keys that initPhrases requests.
     */
    override val phrasesObserver = Observer<HashMap<String, String>> { phrases ->
        binding.apply {
            phrases.setPhraseOnText("password_recovery", passwordRecoveryTitleTextView)
            phrases.setPhraseOnText("change_password", changePasswordButton)
            phrases.setPhraseOnHint(
                "enter_new_password",
                enterNewPasswordInputLayout.inputParentLayout
            )
            phrases.setPhraseOnHint(
                "confirm_password",
                confirmPasswordInputLayout.inputParentLayout
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before initPhrases asks for phrases, so phrasesObserver is
        // already registered when getPhrases is called.
        initViewModel()
        initView()
        initPhrases()
    }

    private fun initViewModel() {
        authViewModel.apply {
            setupObservers(this)
            phrasesFlow.observe(viewLifecycleOwner, phrasesObserver)

            resetPasswordEnterLiveData.observe(viewLifecycleOwner, resetPasswordEnterObserver)
            resetPasswordEnterErrorLiveData.observe(
                viewLifecycleOwner,
                resetPasswordEnterErrorObserver
            )
        }
    }

    private fun initView() {
        binding.apply {
            setupToolbar(toolbarLayout, menuRes = R.menu.chat_menu, onMenuItemClick = {
                // The chat link is fetched synchronously before opening it in a browser
                val url = runBlocking {
                    authViewModel.getChatUrl()
                }
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            })
            setupKeyboardVisibilityEvent()

            enterNewPasswordInputLayout.input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // Android calls onTextChanged after the new text is in place, so checkButtonState
                // sees the updated field content.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    checkButtonState()
                    enterNewPasswordInputLayout.inputParentLayout.hideError()
                    // Every keystroke overwrites the stored value, so changePassword works with
                    // whatever the fields last held.
                    authViewModel.newPassword = s.toString()
                }
                override fun afterTextChanged(s: Editable?) {}
            })

            confirmPasswordInputLayout.input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    checkButtonState()
                    confirmPasswordInputLayout.inputParentLayout.hideError()
                    authViewModel.setConfirmPassword(s.toString())
                }
                override fun afterTextChanged(s: Editable?) {}
            })

            // The keyboard is hidden before the request, so any error shown afterwards is not
            // covered by it.
            changePasswordButton.setOnClickListener {
                it.forWhileDisable()
                hideKeyboard()
                authViewModel.changePassword()
            }
        }
    }

    private fun initPhrases() {
        val keys = listOf(
            "enter_new_password",
            "password_recovery",
            "confirm_password",
            "change_password"
        )

        authViewModel.getPhrases(keys)
    }

    /**
     * The button is enabled only when both fields hold at least one character. For example, "abc"
     * with an empty confirmation keeps it disabled. Whether the two values match is not checked
     * here.
     */
    private fun checkButtonState() = binding.changePasswordButton.apply {
        isEnabled = !binding.enterNewPasswordInputLayout.input.text.isNullOrEmpty() &&
                !binding.confirmPasswordInputLayout.input.text.isNullOrEmpty()
    }

    private val resetPasswordEnterObserver = Observer<Unit> {
        closeFragment(3)
        MainActivity.start(baseActivity)
    }

    /**
     * lifecycleScope ties these lookups to the fragment's lifecycle, so they are cancelled if the
     * fragment is destroyed first.
     */
    private val resetPasswordEnterErrorObserver = Observer<EnterNewPasswordError> { enterError ->
        lifecycleScope.launch {
            enterError.newPassword?.let {
                // Only the first key in each error list is resolved. For newPassword ["a", "b"],
                // only "a" becomes the shown message.
                val e = authViewModel.getErrorByKey(it.first())
                binding.enterNewPasswordInputLayout.inputParentLayout.showError(e)
            }
            enterError.confirmPassword?.let {
                val e = authViewModel.getErrorByKey(it.first())
                binding.confirmPasswordInputLayout.inputParentLayout.showError(e)
            }
            // detail belongs to no input field, so it is passed to onErrorMessage instead of being
            // set on a layout.
            enterError.detail?.let {
                val e = authViewModel.getErrorByKey(it.first())
                onErrorMessage(e)
            }
        }
    }

}
