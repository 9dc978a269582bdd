/*
 * Shows the screen where the user enters a verification code, either after sign-up or from the
 * my-info flow, depending on a VerifyFrom value passed in the arguments. onAttach reads that value
 * and fixes the auth type, which chooses the phrase keys for the instruction text and the input
 * hint. onViewCreated first subscribes to the activity-shared AuthViewModel's phrase, timer,
 * verify and error streams, then requests the phrases and wires the input and buttons. Each change
 * to the input is pushed to the view model, the buttons only call into the view model, and results
 * come back through the observers.
 */
package mvg.dragonmoney.app.presentation.ui.auth.verify

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.data.models.http.AuthType
import mvg.dragonmoney.app.data.models.http.VerifySignUpError
import mvg.dragonmoney.app.databinding.FragmentVerifySignUpBinding
import mvg.dragonmoney.app.presentation.root.BaseFragment
import mvg.dragonmoney.app.presentation.viewModels.AuthViewModel
import mvg.dragonmoney.app.shared.forWhileDisable
import mvg.dragonmoney.app.shared.hideKeyboard
import mvg.dragonmoney.app.shared.setupToolbar
import mvg.dragonmoney.app.shared.showError
import mvg.dragonmoney.app.shared.core.setPhraseOnHint
import mvg.dragonmoney.app.shared.core.setPhraseOnText
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

@Suppress("PrivatePropertyName")
class VerifySignUpFragment :
    BaseFragment<FragmentVerifySignUpBinding>(R.layout.fragment_verify_sign_up) {

    companion object {
        const val VERIFY_FROM = "VerifyFrom"

        /**
         * Build the fragment through this method, because onAttach reads VERIFY_FROM from the
         * arguments. Without it verifyFrom stays null, authType is never assigned, and the first
         * read of authType throws.
         */
        fun getInstance(verifyFrom: VerifyFrom): VerifySignUpFragment {
            val fragment = VerifySignUpFragment()

            val bundle = Bundle()
            bundle.putParcelable(VERIFY_FROM, verifyFrom)

            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Assigned once in onAttach and read by initPhrases and phrasesObserver to choose between the
     * email and SMS phrase keys.
     */
    private lateinit var authType: AuthType

    private val authViewModel: AuthViewModel by sharedViewModel()

    /**
     * Set in initPhrases. phrasesObserver needs it to title the screen.
     */
    private lateinit var titlePhrase: String
    /**
     * Kept so timerObserver can put the resend label back when the countdown ends, since
     * timerTextObserver overwrites the button text while the timer runs.
     */
    private lateinit var resendCodePhrase: String

    override val phrasesObserver =
        Observer<HashMap<String, String>> {
            // This key mapping repeats the one in initPhrases. Both must stay the same, or the
            // observer looks up keys that were never requested.
            val (instructionPhraseKey, inputHintPhraseKey) = when (authType) {
                AuthType.EMAIL -> {
                    "we_have_sent_email_verification" to "code_from_email"
                }
                AuthType.PHONE -> {
                    "we_have_sent_you_a_verification" to "code_from_SMS"
                }
            }

            with(binding) {
                // Puts the instruction phrase and the address or number held in the shared view
                // model on one line, separated by a space.
                subTitleTextView.text = it[instructionPhraseKey] + " " + authViewModel.emailOrPhone
                resendCodePhrase = it["resend_code"] ?: ""
                resendCodeButton.text = resendCodePhrase

                it.setPhraseOnText(titlePhrase, signUpTitleTextView)
                it.setPhraseOnHint(inputHintPhraseKey, codeInputLayout.inputParentLayout)
                it.setPhraseOnText("submit", submitButton)

                // Only the my-info flow sets a toolbar title. The sign-up toolbar shows the logo
                // and title through setupToolbar instead.
                if (verifyFrom == VerifyFrom.MY_INFO) {
                    it.setPhraseOnText("mandatory_data", toolbarLayout.titleAndButtonTextView)
                }
            }
        }

    private val verifySignUpObserver = Observer<Unit> {
        // The call runs in lifecycleScope, so it is cancelled if the fragment is destroyed first.
        lifecycleScope.launch {
            onVerifySignUpSuccess(this@VerifySignUpFragment)
        }
    }

    private val verifySignUpErrorObserver = Observer<VerifySignUpError> { error ->
        lifecycleScope.launch {
            with(binding) {
                // Only the first message of each list is shown. The code, nonFieldErrors and
                // detail checks are independent, so one response can show an inline error on the
                // field and also call onErrorMessage once or twice.
                error.code?.first()?.let { errorKey ->
                    codeInputLayout.inputParentLayout.showError(authViewModel.getErrorByKey(errorKey))
                }
                error.nonFieldErrors?.first()?.let { errorKey ->
                    onErrorMessage(authViewModel.getErrorByKey(errorKey))
                }
                error.detail?.let { errorKey ->
                    onErrorMessage(authViewModel.getErrorByKey(errorKey))
                }
            }
        }
    }

    private val timerObserver =
        Observer<Boolean> { isTimerActive ->
            with(binding) {
                // The resend button is disabled while the countdown runs. When it stops, the
                // stored label replaces the last timer text.
                resendCodeButton.isEnabled = !isTimerActive
                if (!isTimerActive) resendCodeButton.text = resendCodePhrase
            }
        }

    private val timerTextObserver =
        Observer<String> { timerText ->
            with(binding) { resendCodeButton.text = timerText }
        }

    private var verifyFrom: VerifyFrom? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs in onAttach, so authType exists before onViewCreated builds phrases and observers.
        verifyFrom = requireArguments().getParcelable(VERIFY_FROM)

        verifyFrom?.let {
            authType = when (it) {
                VerifyFrom.SIGN_UP -> {
                    authViewModel.authType
                }
                // The my-info flow always verifies by phone, whatever auth type the shared view
                // model holds.
                VerifyFrom.MY_INFO -> {
                    AuthType.PHONE
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The observers are registered before the phrases are requested. Registering with
        // viewLifecycleOwner means nothing is delivered until the view is started, and by then
        // initPhrases has set titlePhrase.
        initViewModel()
        initPhrases()
        initView()
    }

    private fun initPhrases() {
        val (instructionPhraseKey, inputHintPhraseKey) = when (authType) {
            AuthType.EMAIL -> {
                "we_have_sent_email_verification" to "code_from_email"
            }
            AuthType.PHONE -> {
                "we_have_sent_you_a_verification" to "code_from_SMS"
            }
        }

        // If verifyFrom is MY_INFO or null, the title falls back to the phone verification phrase.
        titlePhrase = if (verifyFrom == VerifyFrom.SIGN_UP) "sign_up" else "phone_verification"

        // The request covers every key that phrasesObserver later reads, including the toolbar
        // title used only by MY_INFO.
        authViewModel.getPhrases(
            listOf(
                titlePhrase,
                instructionPhraseKey,
                inputHintPhraseKey,
                "resend_code",
                "submit",
                "mandatory_data",
                "phone_verification",
            )
        )
    }

    private fun initViewModel() {
        // The countdown starts each time the view is created, so the resend button starts out
        // disabled while the timer is active.
        authViewModel.startTimer()
        setupObservers(authViewModel)
        authViewModel.phrasesFlow.observe(viewLifecycleOwner, phrasesObserver)
        authViewModel.verifySignUpLiveData.observe(viewLifecycleOwner, verifySignUpObserver)
        authViewModel.verifySignUpErrorLiveData.observe(viewLifecycleOwner, verifySignUpErrorObserver)
        authViewModel.timerTextLiveData.observe(viewLifecycleOwner, timerTextObserver)
        authViewModel.timerLiveData.observe(viewLifecycleOwner, timerObserver)
    }

    private fun initView() =
        with(binding) {
            setupKeyboardVisibilityEvent()

            // If verifyFrom is null, no toolbar is configured.
            when (verifyFrom) {
                VerifyFrom.SIGN_UP -> {
                    initSignUpVerifyToolbar()
                }

                VerifyFrom.MY_INFO -> {
                    initMyInfoVerifyToolbar()
                }

                else -> {}
            }

            codeInputLayout.input.apply {
                // A numeric input type so the keyboard offers digits.
                inputType = InputType.TYPE_CLASS_NUMBER
                addTextChangedListener(
                    object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int,
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int,
                        ) {
                            // On every edit the submit button's state is refreshed and the full
                            // current text goes to the view model. This is the only place the code
                            // reaches the view model, because verifySignUp takes no arguments.
                            checkButtonState()
                            authViewModel.setSignUpVerifyCode(
                                s.toString(),
                            )
                        }

                        override fun afterTextChanged(s: Editable?) {}
                    },
                )
            }

            resendCodeButton.setOnClickListener {
                // forWhileDisable is applied to the clicked view before the resend request is
                // made.
                it.forWhileDisable()
                authViewModel.resendCode()
            }

            submitButton.setOnClickListener {
                it.forWhileDisable()
                // The keyboard is hidden before verification starts. The result then arrives
                // through verifySignUpObserver or verifySignUpErrorObserver.
                hideKeyboard(this@VerifySignUpFragment)
                authViewModel.verifySignUp()
            }
        }

    private fun checkButtonState() =
        with(binding) {
            // Submit is enabled only for non-blank text. For example, "  " keeps it disabled and
            // "1" enables it.
            submitButton.isEnabled = !codeInputLayout.input.text.isNullOrBlank()
        }

    private fun initSignUpVerifyToolbar() =
        with(binding) {
            setupToolbar(
                toolbarLayout = toolbarLayout,
                isBackArrowVisible = true,
                showLogo = true,
                showTitle = true,
                backButtonClickListener = { closeFragment() },
            )
        }

    private fun initMyInfoVerifyToolbar() =
        with(binding) {
            setupToolbar(
                toolbarLayout = toolbarLayout,
                menuRes = R.menu.chat_menu,
                onMenuItemClick = {
                    val url =
                        runBlocking {
                            // runBlocking makes the menu click wait for fetchMyInfoUrl on the
                            // calling thread, and only then is the ACTION_VIEW intent built from
                            // the returned string.
                            fetchMyInfoUrl(this@VerifySignUpFragment)
                        }

                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                },
            )
        }
}
