/*
 * Runs the password change screen: the user types the current and new password, the button sends
 * both to ChangePasswordViewModel, and the fragment reacts to the view model's LiveData. A success
 * response pops the screen off the back stack. An error response puts messages under the matching
 * input, or routes a general message to onErrorMessage. Text watchers keep the button enabled only
 * while both fields hold text, and they clear a field's error as soon as it is edited. Labels and
 * hints come from a phrase map that the view model loads for the keys listed in initPhrases.
 */
package mvg.dragonmoney.app.presentation.ui.settings.changePassword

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
import mvg.dragonmoney.app.data.models.http.ChangePasswordError
import mvg.dragonmoney.app.data.models.http.ChangePasswordResponse
import mvg.dragonmoney.app.databinding.FragmentChangePasswordBinding
import mvg.dragonmoney.app.presentation.root.BaseFragment
import mvg.dragonmoney.app.presentation.viewModels.ChangePasswordViewModel
import mvg.dragonmoney.app.shared.core.setPhraseOnHint
import mvg.dragonmoney.app.shared.core.setPhraseOnText
import mvg.dragonmoney.app.shared.hideError
import mvg.dragonmoney.app.shared.hideKeyboard
import mvg.dragonmoney.app.shared.setSingleOnClickListener
import mvg.dragonmoney.app.shared.setupToolbar
import mvg.dragonmoney.app.shared.showError
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePasswordFragment :
    BaseFragment<FragmentChangePasswordBinding>(R.layout.fragment_change_password) {
    /**
     * Koin supplies this view model scoped to the fragment, and every observer and click handler
     * here uses this one instance.
     */
    private val changePasswordViewModel: ChangePasswordViewModel by viewModel()

    companion object {
        fun getInstance(): ChangePasswordFragment {
            return ChangePasswordFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViewModel runs before initPhrases, so phrasesObserver is already attached when the
        // phrase request is made.
        initView()
        initViewModel()
        initPhrases()
    }

    private fun initView() {
        with(binding) {
            setupToolbar(
                toolbarLayout,
                menuRes = R.menu.chat_menu,
                onMenuItemClick = {
                    // The URL is resolved synchronously before the browser is opened
                    val url = runBlocking {
                        requireContext().resolveUrl()
                    }

                    val webpage: Uri = Uri.parse(url)

                    val intent = Intent(Intent.ACTION_VIEW, webpage)

                    startActivity(intent)
                }
            )

            // Both fields are read when the click happens, so the current text is sent as typed,
            // with no trimming.
            changePasswordButton.setSingleOnClickListener {
                changePasswordViewModel.changePassword(
                    currentPasswordInputLayout.input.text.toString(),
                    newPasswordInputLayout.input.text.toString()
                )
                hideKeyboard()
            }

            currentPasswordInputLayout.input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                // Each keystroke re-evaluates the button and clears only this field's error, so an
                // error on the other field stays until that field is edited.
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    checkButtonState()
                    currentPasswordInputLayout.inputParentLayout.hideError()
                }

                override fun afterTextChanged(p0: Editable?) {

                }

            })

            newPasswordInputLayout.input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    checkButtonState()
                    newPasswordInputLayout.inputParentLayout.hideError()
                }

                override fun afterTextChanged(p0: Editable?) {

                }

            })
        }
    }

    private fun initViewModel() {
        setupObservers(changePasswordViewModel)
        changePasswordViewModel.phrasesFlow.observe(viewLifecycleOwner, phrasesObserver)
        // The observers are bound to viewLifecycleOwner, so they stop once the view is destroyed
        // and never touch a stale binding.
        changePasswordViewModel.changePasswordLiveData.observe(
            viewLifecycleOwner,
            changePasswordSuccessObserver
        )
        changePasswordViewModel.changePasswordErrorLiveData.observe(
            viewLifecycleOwner,
            changePasswordErrorObserver
        )
    }

    /**
     * The "change_password" key fills both the title and the button text, so one translated phrase
     * drives both views.
     */
    override val phrasesObserver = Observer<HashMap<String, String>> { phrases ->
        with(binding) {
            phrases.setPhraseOnText(
                "my_settings",
                toolbarLayout.titleAndButtonTextView,
            )
            phrases.setPhraseOnText(
                "change_password",
                changePasswordTitleTextView
            )
            phrases.setPhraseOnHint(
                "enter_current_password",
                currentPasswordInputLayout.inputParentLayout,
            )
            phrases.setPhraseOnHint(
                "enter_new_password",
                newPasswordInputLayout.inputParentLayout,
            )
            phrases.setPhraseOnText(
                "change_password",
                changePasswordButton
            )
        }
    }

    /**
     * For example, current "abc" with new "" gives false, and "abc" with "xyz" gives true; any
     * non-empty text counts, including spaces.
     */
    private fun checkButtonState() {
        with(binding) {
            changePasswordButton.isEnabled =
                !currentPasswordInputLayout.input.text.isNullOrEmpty() && !newPasswordInputLayout.input.text.isNullOrEmpty()

        }
    }

    /**
     * These are the four distinct keys that phrasesObserver looks up.
     */
    private fun initPhrases() {
        changePasswordViewModel.getPhrases(
            listOf(
                "my_settings",
                "change_password",
                "enter_current_password",
                "enter_new_password",
            )
        )
    }


    /**
     * On success the response body is not read; the fragment pops the parent back stack, which
     * returns to the previous screen.
     */
    private val changePasswordSuccessObserver =
        Observer<ChangePasswordResponse> {
            lifecycleScope.launch {
                parentFragmentManager.popBackStack()
            }
        }

    private val changePasswordErrorObserver =
        Observer<ChangePasswordError> {
            lifecycleScope.launch {
                with(binding) {
                    // Only the first entry of each list is used, as a key that the view model
                    // turns into display text.
                    it?.currentPassword?.let { currentPassword ->
                        val error = changePasswordViewModel.getErrorByKey(currentPassword.first())
                        currentPasswordInputLayout.inputParentLayout.showError(error)
                    }
                    it?.newPassword?.let { newPassword ->
                        val error = changePasswordViewModel.getErrorByKey(newPassword.first())
                        newPasswordInputLayout.inputParentLayout.showError(error)
                    }
                    // The detail is not tied to either field, so it goes to the base fragment's
                    // general error display.
                    it?.detail?.let { detail ->
                        val error = changePasswordViewModel.getErrorByKey(detail)
                        onErrorMessage(error)
                    }
                }
            }
        }
}
