/*
 * Runs one screen that either creates an account or signs in, depending on whether the typed email
 * or phone already has an account according to the shared auth view model. Each edit is pushed
 * into the view model and re-checks whether the next button is enabled. Leaving the email field
 * with text in it starts the account check. Results come back through LiveData observers tied to
 * the view lifecycle: phrases relabel the views, the check result switches the mode, and login or
 * social sign-in success opens the main activity. The userExist flag is shared by the check
 * observer, the label logic, the button rule and the click handler.
 */
package mvg.dragonmoney.app.presentation.ui.auth.sign_in_up

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.data.models.http.CheckUserError
import mvg.dragonmoney.app.data.models.http.CheckUserResponse
import mvg.dragonmoney.app.data.models.http.GoogleAuthRequestModel
import mvg.dragonmoney.app.data.models.http.LanguageResponseModel
import mvg.dragonmoney.app.data.models.http.SignInError
import mvg.dragonmoney.app.presentation.root.BaseFragment
import mvg.dragonmoney.app.presentation.ui.WebViewFragment
import mvg.dragonmoney.app.presentation.ui.auth.reset_password.ResetPasswordFragment
import mvg.dragonmoney.app.presentation.ui.auth.sign_in_up.social_media_auth.AuthFacebook
import mvg.dragonmoney.app.presentation.ui.auth.sign_in_up.social_media_auth.OAuthGoogle
import mvg.dragonmoney.app.presentation.ui.main.MainActivity
import mvg.dragonmoney.app.shared.forWhileDisable
import mvg.dragonmoney.app.shared.hideError
import mvg.dragonmoney.app.shared.openFragment
import mvg.dragonmoney.app.shared.setLocalizationImageBySelectedLang
import mvg.dragonmoney.app.shared.setupToolbar
import mvg.dragonmoney.app.shared.showError
import mvg.dragonmoney.app.shared.core.setPhraseOnHint
import mvg.dragonmoney.app.shared.core.setPhraseOnText

class SignUpFragment : SignUpBaseFragment() {

    companion object {

        /**
         * Takes no arguments, because all the screen's data is loaded through the view model after
         * the view is created.
         */
        fun getInstance(): SignUpFragment {
            return SignUpFragment();
        }

    }

    /**
     * Assigned in initView, so the Google button handler can only run after the view has been set
     * up.
     */
    private lateinit var oAuthGoogle: OAuthGoogle

    /**
     * Created with the fragment instance, and its logIn callback forwards the Facebook result to
     * the view model.
     */
    private val authFacebook = AuthFacebook()

    /**
     * Holds the last map delivered to phrasesObserver and stays null until the first delivery.
     * Until then checkUserObserver cannot relabel the next button, and phrasesObserver picks the
     * label itself when the map arrives.
     */
    private var phrases: HashMap<String, String>? = null

    /**
     * Stays false (sign-up mode) until the first account check. It selects the next button's
     * label, its enable rule and whether a click logs in or creates an account.
     */
    private var userExist = false

    /**
     * Pushes each phrase into its view. The next button label is chosen from userExist, so a
     * reload after a language change keeps the current mode's wording.
     */
    override val phrasesObserver = Observer<HashMap<String, String>> {
        phrases = it
        it.setPhraseOnText("have_read_and_accept_privacy", binding.privacyPolicyCheckBox)
        it.setPhraseOnText("i_have_read_and_accept_these", binding.agreementCheckBox)
        it.setPhraseOnText(
            "enter_email_or_phone_title",
            binding.createAccountTitleTextView
        )
        it.setPhraseOnText("data_processing_agreement", binding.agreementButton)
        it.setPhraseOnText("close", binding.toolbarLayout.rightTextButton)

        it.setPhraseOnText("privacy_policy", binding.privacyButton)
        it.setPhraseOnText("privacy_policy", binding.loginPrivacyButton)

        it.setPhraseOnText(if (userExist) "sign_in" else "sign_up", binding.nextButton)

        it.setPhraseOnText("forgot_passoword?", binding.forgotPasswordButton)

        it.setPhraseOnHint(
            "confirm_password",
            binding.confirmPasswordInputLayout.inputParentLayout
        )

        it.setPhraseOnHint(
            "enter_email_or_phone",
            binding.emailOrPhoneInputLayout.inputParentLayout
        )

        it.setPhraseOnHint(
            "enter_password",
            binding.passwordInputLayout.inputParentLayout
        )

        it.setPhraseOnText(
            "or",
            binding.socialMediaAuth.orSocialMedia
        )
    }


    /**
     * handleRegistration runs inside lifecycleScope, so the coroutine is cancelled when the
     * fragment is destroyed.
     */
    private val registrationObserver = Observer<Unit> {
        lifecycleScope.launch {
            handleRegistration()
        }
    }

    private val socialMediaOAuthObserver = Observer<Unit> {
        MainActivity.start(baseActivity)
    }

    /**
     * Switches the screen's mode. For example, exists = true hides the sign-up group, shows the
     * forgot-password and login-privacy buttons and the check icon, and labels the button
     * "sign_in". exists = false does the reverse. userExist is set before checkButtonState so the
     * enable rule uses the new mode.
     */
    private val checkUserObserver = Observer<CheckUserResponse> {
        userExist = it.exists
        binding.signUpViewGroup.visibility = if (it.exists) View.GONE else View.VISIBLE
        binding.forgotPasswordButton.visibility = if (it.exists) View.VISIBLE else View.GONE
        binding.loginPrivacyButton.visibility = if (it.exists) View.VISIBLE else View.GONE
        checkButtonState()
        binding.emailOrPhoneInputLayout.successImageView.visibility =
            if (userExist) View.VISIBLE else View.GONE
        if (userExist) {
            binding.emailOrPhoneInputLayout.successImageView.setImageResource(R.drawable.ic_check)
            phrases?.let { currentPhrases ->
                currentPhrases.setPhraseOnText("sign_in", binding.nextButton)
            }
        } else {
            phrases?.let { currentPhrases ->
                currentPhrases.setPhraseOnText("sign_up", binding.nextButton)
            }
        }
    }

    /**
     * Takes the first key from each non-null list and translates it through the view model in a
     * coroutine. Email and password errors show under their inputs, and the detail error goes to
     * onErrorMessage.
     */
    private val loginErrorObserver = Observer<SignInError> {
        lifecycleScope.launch {
            it.emailOrPhone?.first()?.let { key ->
                val error = authViewModel.getErrorByKey(key)
                binding.emailOrPhoneInputLayout
                    .inputParentLayout
                    .showError(error)
            }

            it.password?.first()?.let { key ->
                val error = authViewModel.getErrorByKey(key)

                binding.passwordInputLayout
                    .inputParentLayout
                    .showError(error)
            }
            it.detail?.first()?.let { key ->
                val error = authViewModel.getErrorByKey(key)
                onErrorMessage(error)
            }
        }
    }

    private val loginObserver = Observer<Unit> {
        MainActivity.start(baseActivity)
    }

    /**
     * Passes the error, which may be null, to handleCheckUserError inside a coroutine on the
     * fragment's lifecycle scope.
     */
    private val checkUserErrorObserver =
        Observer<CheckUserError?> {
            lifecycleScope.launch {
                handleCheckUserError(it)
            }
        }
    /**
     * When the view model reports that phrases were cached, every fragment in the parent fragment
     * manager is treated as a BaseFragment and told to refresh. This fragment answers by
     * requesting its phrases again.
     */
    private val cachingPhrasesObserver =
        Observer<Unit> {
            parentFragmentManager.fragments.forEach {
                (it as BaseFragment<*>).refreshPhrases()
            }
        }

    private val languageObserver = Observer<List<LanguageResponseModel>> {
        initSpinner(it)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(
            view,
            savedInstanceState,
        )

        // Observers are registered first, so the replies to the requests made in initView and
        // initPhrases have somewhere to land.
        initViewModel()
        initView()
        initPhrases()
    }

    private fun initViewModel() {
        setupObservers(authViewModel)
        // The language request is made before languageObserver is attached. This still works
        // because LiveData hands the latest value to an observer when it registers.
        authViewModel.getAvailableLanguage()
        authViewModel.phrasesFlow.observe(viewLifecycleOwner, phrasesObserver)
        authViewModel.registrationLiveData.observe(viewLifecycleOwner, registrationObserver)
        authViewModel.registrationErrorLiveData.observe(
            viewLifecycleOwner,
            registrationErrorObserver
        )
        authViewModel.socialMediaOAuthLiveData.observe(
            viewLifecycleOwner,
            socialMediaOAuthObserver
        )
        authViewModel.loginLiveData.observe(
            viewLifecycleOwner,
            loginObserver
        )
        authViewModel.loginErrorLiveData.observe(
            viewLifecycleOwner,
            loginErrorObserver
        )
        authViewModel.checkUserLiveData.observe(viewLifecycleOwner, checkUserObserver)
        authViewModel.checkUserErrorLiveData.observe(viewLifecycleOwner, checkUserErrorObserver)
        authViewModel.languageLiveData.observe(viewLifecycleOwner, languageObserver)
        authViewModel.cachingPhrasesLiveData.observe(viewLifecycleOwner, cachingPhrasesObserver)
    }

    private fun initView() {
        setupKeyboardVisibilityEvent()
        // Google results are routed to googleAccountResult, which forwards non-null accounts to
        // the view model.
        oAuthGoogle = OAuthGoogle(this) { googleAccountResult(it) }
        setupToolbar(
            binding.toolbarLayout,
            menuRes = R.menu.chat_menu,
            isMenuVisible = true,
            onMenuItemClick = {
                val url = runBlocking {
                    authViewModel.getChatUrl()
                }
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            url
                        )
                    )
                )
            },
            isSpinnerVisible = true
        )

        // The account check runs only when the field loses focus while holding non-blank text.
        // Typing "  " and leaving the field does not trigger it.
        binding.emailOrPhoneInputLayout.input.setOnFocusChangeListener { view, hasFocus ->
            if (view == binding.emailOrPhoneInputLayout.input) {
                if (binding.emailOrPhoneInputLayout.input.text?.isNotBlank() == true && !hasFocus) {
                    authViewModel.checkUser()
                }
            }
        }
        // On every edit the watcher re-evaluates the button, clears the field's error and stores
        // the new text in the view model, so the view model always holds the current input. The
        // password and confirm-password watchers below follow the same pattern.
        binding.emailOrPhoneInputLayout.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                checkButtonState()
                binding.emailOrPhoneInputLayout.inputParentLayout.hideError()
                authViewModel.setEmailOrPhone(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.passwordInputLayout.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                checkButtonState()
                binding.passwordInputLayout.inputParentLayout.hideError()
                authViewModel.setPassword(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.confirmPasswordInputLayout.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                checkButtonState()
                binding.confirmPasswordInputLayout.inputParentLayout.hideError()
                authViewModel.setConfirmPassword(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // The button is briefly disabled to block repeat taps. The action then follows the last
        // account-check result: login for a known account, createAccount otherwise.
        binding.nextButton.setOnClickListener {
            it.forWhileDisable()
            if (userExist) {
                authViewModel.login()
            } else {
                authViewModel.createAccount()
            }
        }
        // Both checkboxes only feed checkButtonState, and they matter only in sign-up mode.
        binding.privacyPolicyCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            checkButtonState()
        }
        binding.forgotPasswordButton.setOnClickListener {
            it.forWhileDisable()
            openFragment(
                fragment = ResetPasswordFragment.getInstance(),
                addToBackStack = true
            )
        }
        binding.privacyButton.setOnClickListener {
            it.forWhileDisable()
            openPrivacyPolicy()
        }
        binding.loginPrivacyButton.setOnClickListener {
            it.forWhileDisable()
            openPrivacyPolicy()
        }
        binding.agreementCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            checkButtonState()
        }
        binding.agreementButton.setOnClickListener {
            it.forWhileDisable()

            // The agreement link is fetched by blocking, then opened in a web view pushed onto the
            // back stack so Back returns here.
            val agreementLink = runBlocking {
                getAgreementLink()
            }
            openFragment(
                fragment = WebViewFragment.getInstance(agreementLink!!),
                addToBackStack = true
            )
        }

        binding.socialMediaAuth.facebookButton.setOnClickListener {
            authFacebook.logIn(this) { authViewModel.signInWithFacebook(it) }
        }
        binding.socialMediaAuth.googleButton.setOnClickListener {
            it.forWhileDisable()
            oAuthGoogle.signIn()
        }
    }

    /**
     * Used by both privacy buttons. It reads the "privacy_policy" setting by blocking and opens it
     * in a back-stacked web view.
     */
    fun openPrivacyPolicy() {
        val linkPrivacyPolicy = runBlocking {
            authViewModel.getSettingSync("privacy_policy")
        }
        openFragment(
            fragment = WebViewFragment.getInstance(
                linkPrivacyPolicy!!
            ),
            addToBackStack = true
        )
    }

    /**
     * The adapter shows the language names in the same order as listLanguage, so a spinner
     * position is also an index into listLanguage. The initial selection is found with indexOf,
     * which matches by equals against the view model's selected language.
     */
    private fun initSpinner(listLanguage: List<LanguageResponseModel>) {
        val rootSpinnerView = binding.toolbarLayout.spinnerView
        val listName = listLanguage.map { it.name }
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.item_language,
            R.id.langTextView,
            listName
        )
        adapter.setDropDownViewResource(R.layout.item_language)
        rootSpinnerView.adapter = adapter

        rootSpinnerView.setSelection(listLanguage.indexOf(authViewModel.selectedLanguage))

        rootSpinnerView.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    // Indexes listLanguage directly, because the adapter's list was built by
                    // mapping this list in order.
                    val selectedLanguage = listLanguage[position]
                    setLocalizationImageBySelectedLang(
                        selectedLanguage,
                        binding.toolbarLayout.localizationIconImageView
                    )
                    // Updates the toolbar flag icon and then informs the view model, whose phrase
                    // caching can later trigger cachingPhrasesObserver.
                    authViewModel.languageSelected(selectedLanguage)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
    }

    private fun initPhrases() {
        // Keys must match the phrase keys exactly, including "forgot_passoword?". "sign_in" labels
        // the button once the account check finds the account, "sign_up" otherwise.
        val listWords = listOf(
            "enter_email_or_phone_title",
            "have_read_and_accept_privacy",
            "i_have_read_and_accept_these",
            "data_processing_agreement",
            "have_an_account_already",
            "enter_email_or_phone",
            "create_an_account",
            "confirm_password",
            "enter_password",
            "privacy_policy",
            "sign_in",
            "sign_up",
            "or",
            "forgot_passoword?"
        )
        // The replies arrive through phrasesObserver rather than as a return value.
        authViewModel.getPhrases(listWords)
    }

    /**
     * Only checks that fields are non-empty. Sign-in mode needs an email/phone and a password.
     * Sign-up mode also needs the confirmation field and both checkboxes. For example, in sign-up
     * mode with all three fields filled but the agreement box unchecked, the button stays
     * disabled.
     */
    private fun checkButtonState() {
        if (userExist) {
            binding.nextButton.isEnabled =
                binding.emailOrPhoneInputLayout.input.text.isNullOrEmpty().not()
                        && binding.passwordInputLayout.input.text.isNullOrEmpty().not()
        } else {
            binding.nextButton.isEnabled =
                binding.emailOrPhoneInputLayout.input.text.isNullOrEmpty().not()
                        && binding.passwordInputLayout.input.text.isNullOrEmpty().not()
                        && binding.confirmPasswordInputLayout.input.text.isNullOrEmpty().not()
                        && binding.privacyPolicyCheckBox.isChecked
                        && binding.agreementCheckBox.isChecked
        }
    }

    /**
     * A null account is ignored, and nothing is sent to the view model.
     */
    fun googleAccountResult(account: GoogleAuthRequestModel?) {
        account?.let {
            authViewModel.signInWithGoogle(it)
        }
    }

    /**
     * Called for every fragment by cachingPhrasesObserver. It re-requests the same keys so labels
     * switch to the newly cached language.
     */
    override fun refreshPhrases() {
        initPhrases()
    }
}
