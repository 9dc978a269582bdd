/*
 * Runs the screen where the user enters the code sent for password recovery, using the
 * AuthViewModel shared across the activity. The auth type is read in onAttach and picks email or
 * SMS phrase keys for both the phrase request and its rendering. onViewCreated registers the
 * LiveData observers before it requests phrases and starts the resend timer. Typing stores the
 * code in the view model and toggles the submit button. Submit and resend trigger view-model calls
 * whose results come back through the observers: success opens the new-password screen, errors
 * show on the input, and timer updates drive the resend button.
 */
package mvg.dragonmoney.app.presentation.ui.auth.verify

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.data.models.http.AuthType
import mvg.dragonmoney.app.data.models.http.VerifyResetPasswordError
import mvg.dragonmoney.app.databinding.FragmentVerifyResetPasswordBinding
import mvg.dragonmoney.app.presentation.root.BaseFragment
import mvg.dragonmoney.app.presentation.ui.auth.reset_password.ResetPasswordEnterFragment
import mvg.dragonmoney.app.presentation.viewModels.AuthViewModel
import mvg.dragonmoney.app.shared.forWhileDisable
import mvg.dragonmoney.app.shared.openFragment
import mvg.dragonmoney.app.shared.setupToolbar
import mvg.dragonmoney.app.shared.showError
import mvg.dragonmoney.app.shared.core.setPhraseOnHint
import mvg.dragonmoney.app.shared.core.setPhraseOnText
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class VerifyResetPasswordFragment :
    BaseFragment<FragmentVerifyResetPasswordBinding>(R.layout.fragment_verify_reset_password) {

    /**
     * Set in onAttach, before onViewCreated, so initPhrases and phrasesObserver can read it.
     */
    private lateinit var authType: AuthType
    /**
     * Cached label, so timerObserver can restore it after the countdown text has replaced it.
     */
    private lateinit var resendCodePhrase: String
    /**
     * Koin's sharedViewModel scopes this to the activity, so authType and emailOrPhone set on
     * earlier auth screens are visible here.
     */
    private val authViewModel by sharedViewModel<AuthViewModel>()

    /**
     * The keys chosen here must match those requested in initPhrases, or the lookups miss. For
     * EMAIL, the subtitle becomes the "we_have_sent_email_verification" phrase followed by a space
     * and emailOrPhone.
     */
    override val phrasesObserver = Observer<HashMap<String, String>> { phrases ->
        val subTitlePhraseKey: String
        val inputHintPhraseKey: String
        when (authType) {
            AuthType.EMAIL -> {
                subTitlePhraseKey = "we_have_sent_email_verification"
                inputHintPhraseKey = "code_from_email"
            }
            AuthType.PHONE -> {
                subTitlePhraseKey = "we_have_sent_you_a_verification"
                inputHintPhraseKey = "code_from_SMS"
            }
        }
        binding.apply {
            subTitleTextView.text =
                "${phrases[subTitlePhraseKey]} ${authViewModel.emailOrPhone}"
            // A missing "resend_code" phrase leaves the button label empty rather than null.
            resendCodePhrase = phrases["resend_code"] ?: ""
            resendCodeButton.text = resendCodePhrase
            phrases.setPhraseOnText("password_recovery", resetPasswordTitleTextView)
            phrases.setPhraseOnHint(inputHintPhraseKey, codeInputLayout.inputParentLayout)
            phrases.setPhraseOnText("submit", submitButton)
        }
    }

    /**
     * Fires on a successful check: this screen closes first, then the new-password screen opens on
     * the back stack.
     */
    private val verifyResetPasswordObserver = Observer<Unit> {
        closeFragment()
        openFragment(ResetPasswordEnterFragment.getInstance(), addToBackStack = true)
    }

    /**
     * Lookups run in lifecycleScope, so they are cancelled with the fragment. Only the first entry
     * of code is used. If both code and detail are present, both are passed to showError in turn,
     * detail last.
     */
    private val verifyResetPasswordErrorObserver =
        Observer<VerifyResetPasswordError> { error ->
            lifecycleScope.launch {
                error.code?.let {
                    val errorText = authViewModel.getErrorByKey(it.first())
                    binding.apply { codeInputLayout.inputParentLayout.showError(errorText) }
                }
                error.detail?.let {
                    val errorText = authViewModel.getErrorByKey(it)
                    binding.apply { codeInputLayout.inputParentLayout.showError(errorText) }
                }
            }
        }

    /**
     * True means the countdown is running, so resend is disabled. False restores the cached label
     * and enables the button.
     */
    private val timerObserver = Observer<Boolean> {
        binding.apply {
            if (!it) {
                resendCodeButton.text = resendCodePhrase
                resendCodeButton.isEnabled = true
            } else resendCodeButton.isEnabled = false
        }
    }

    /**
     * The countdown text replaces the button label while the timer runs.
     */
    private val timerTextObserver = Observer<String> {
        binding.apply { resendCodeButton.text = it }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        authType = authViewModel.authType
    }

    companion object {
        fun getInstance() = VerifyResetPasswordFragment()
    }

    /**
     * Observers are attached before phrases are requested and the timer is started, so the results
     * of those calls reach the UI.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initPhrases()
        initView()
        authViewModel.startTimer()
    }

    private fun initPhrases() {
        val subTitlePhraseKey: String
        val inputHintPhraseKey: String
        when (authType) {
            AuthType.EMAIL -> {
                subTitlePhraseKey = "we_have_sent_email_verification"
                inputHintPhraseKey = "code_from_email"
            }
            AuthType.PHONE -> {
                subTitlePhraseKey = "we_have_sent_you_a_verification"
                inputHintPhraseKey = "code_from_SMS"
            }
        }
        // The result arrives through phrasesFlow, handled by phrasesObserver.
        authViewModel.getPhrases(
            listOf(
                "password_recovery",
                subTitlePhraseKey,
                inputHintPhraseKey,
                "resend_code",
                "submit"
            )
        )
    }

    private fun initViewModel() {
        setupObservers(authViewModel)
        authViewModel.phrasesFlow.observe(viewLifecycleOwner, phrasesObserver)
        authViewModel.verifyResetPasswordLiveData.observe(
            viewLifecycleOwner,
            verifyResetPasswordObserver
        )
        authViewModel.verifyResetPasswordErrorLiveData.observe(
            viewLifecycleOwner,
            verifyResetPasswordErrorObserver
        )
        authViewModel.timerTextLiveData.observe(viewLifecycleOwner, timerTextObserver)
        authViewModel.timerLiveData.observe(viewLifecycleOwner, timerObserver)
    }

    private fun initView() {
        setupKeyboardVisibilityEvent()
        binding.apply {
            setupToolbar(
                toolbarLayout,
                isBackArrowVisible = true,
                isTransparent = true,
                hideBottomNavigation = true,
                backButtonClickListener = { closeFragment() })
            codeInputLayout.input.apply {
                // Limits the keyboard to digits, since the code is numeric.
                inputType = InputType.TYPE_CLASS_NUMBER
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {

                    }

                    // Each edit re-checks the submit button and pushes the current text, so
                    // verifyResetPassword always uses the latest code.
                    override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        checkButtonState()
                        authViewModel.setResetPasswordVerifyCode(text.toString())
                    }

                    override fun afterTextChanged(p0: Editable?) {
                    }

                })
            }
            resendCodeButton.setOnClickListener {
                resendCodeButton.forWhileDisable()
                authViewModel.resendResetPasswordCode()
            }
            // Submitting sends the stored code; the outcome returns through the verify result and
            // error LiveData.
            submitButton.setOnClickListener {
                submitButton.forWhileDisable()
                authViewModel.verifyResetPassword()
            }
        }
    }

    /**
     * Submit is enabled only for non-blank input: "123" enables it, while "" or "  " keeps it
     * disabled.
     */
    private fun checkButtonState() =
        binding.apply { submitButton.isEnabled = !codeInputLayout.input.text.isNullOrBlank() }
}
