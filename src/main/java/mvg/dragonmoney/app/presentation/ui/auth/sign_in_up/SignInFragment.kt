/*
 * Runs the sign-in screen. It reads an email or phone and a password, keeps the login button
 * enabled only while both are non-empty, and passes the values to the shared AuthViewModel. It
 * also starts Facebook and Google sign-in. Observers registered in onViewCreated show the view
 * model's phrase map as labels and hints, show its login errors on the matching fields, and open
 * MainActivity when social sign-in succeeds.
 */
package mvg.dragonmoney.app.presentation.ui.auth.sign_in_up

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.data.models.http.GoogleAuthRequestModel
import mvg.dragonmoney.app.data.models.http.SignInError
import mvg.dragonmoney.app.databinding.FragmentSignInBinding
import mvg.dragonmoney.app.presentation.root.BaseFragment
import mvg.dragonmoney.app.presentation.ui.auth.reset_password.ResetPasswordFragment
import mvg.dragonmoney.app.presentation.ui.auth.sign_in_up.social_media_auth.AuthFacebook
import mvg.dragonmoney.app.presentation.ui.auth.sign_in_up.social_media_auth.OAuthGoogle
import mvg.dragonmoney.app.presentation.ui.main.MainActivity
import mvg.dragonmoney.app.presentation.viewModels.AuthViewModel
import mvg.dragonmoney.app.shared.forWhileDisable
import mvg.dragonmoney.app.shared.hideError
import mvg.dragonmoney.app.shared.openFragment
import mvg.dragonmoney.app.shared.setupToolbar
import mvg.dragonmoney.app.shared.showError
import mvg.dragonmoney.app.shared.core.setPhraseOnHint
import mvg.dragonmoney.app.shared.core.setPhraseOnText

class SignInFragment : BaseFragment<FragmentSignInBinding>(R.layout.fragment_sign_in) {

    internal lateinit var oAuthGoogle: OAuthGoogle

    internal val authViewModel: AuthViewModel by sharedViewModel()
    private val authFacebook = AuthFacebook()

    companion object {
        fun getInstance() = SignInFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate, not per view, so the same helper is kept when the view is rebuilt.
        // Google results come back through googleAccountResult.
        oAuthGoogle = OAuthGoogle(this, ::googleAccountResult)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before listeners and the phrase request are set up, so
        // responses from the view model have somewhere to land.
        initViewModel()
        initView()
        initPhrases()
    }

    private fun initView() {
        with(binding) {
            setupToolbar(
                toolbarLayout,
                isBackArrowVisible = false,
                showTitle = false,
                rightTextVisibility = true,
                rightTextClickListener = { closeFragment() }
            )
            setupKeyboardVisibilityEvent()
            loginButton.setOnClickListener {
                loginButton.forWhileDisable()
                // Both fields are written into the view model before login() is called, so the
                // request uses the text as it was at the moment of the click.
                authViewModel.setPassword(passwordInputLayout.input.text.toString())
                authViewModel.setEmailOrPhone(emailOrPhoneInputLayout.input.text.toString())
                authViewModel.login()
            }

            forgotPasswordButton.setOnClickListener {
                forgotPasswordButton.forWhileDisable()
                openFragment(ResetPasswordFragment.getInstance(), addToBackStack = true)
            }

            createAccountButton.setOnClickListener {
                createAccountButton.forWhileDisable()
                // If a fragment tagged SignUpFragment is already in the parent manager, this
                // screen is closed instead of stacking a second sign-up screen on top.
                if (createAccountFragmentIsExist())
                    closeFragment()
                else
                    openFragment(SignUpFragment.getInstance(), addToBackStack = true)
            }

            emailOrPhoneInputLayout.input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                // Each edit checks the login button again and clears any field error left by
                // loginErrorObserver.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    checkButtonState()
                    emailOrPhoneInputLayout.inputParentLayout.hideError()
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })

            passwordInputLayout.input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    checkButtonState()
                    passwordInputLayout.inputParentLayout.hideError()
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })

            socialMediaAuth.facebookButton.setOnClickListener {
                // The Facebook result goes to signInWithFacebook. On success,
                // socialMediaOAuthObserver fires.
                authFacebook.logIn(this@SignInFragment) { authViewModel.signInWithFacebook(it) }
            }
            socialMediaAuth.googleButton.setOnClickListener {
                socialMediaAuth.googleButton.forWhileDisable()
                oAuthGoogle.signIn()
            }
        }
    }

    internal fun createAccountFragmentIsExist() =
        parentFragmentManager.findFragmentByTag("SignUpFragment") != null

    private fun checkButtonState() = with(binding) {
        loginButton.isEnabled =
            !emailOrPhoneInputLayout.input.text.isNullOrEmpty() && !passwordInputLayout.input.text.isNullOrEmpty()
    }

    private fun initViewModel() {
        setupObservers(authViewModel)
        // Every observer is tied to viewLifecycleOwner, so it detaches when the view is destroyed
        // and never touches a stale binding.
        authViewModel.phrasesFlow.observe(viewLifecycleOwner, phrasesObserver)
        with(authViewModel) {
            loginErrorLiveData.observe(viewLifecycleOwner, loginErrorObserver)
            socialMediaOAuthLiveData.observe(viewLifecycleOwner, socialMediaOAuthObserver)
        }
    }

    private fun initPhrases() = authViewModel.getPhrases(
        listOf(
            "login",
            "have_not_got_account",
            "create_an_account",
            "enter_email_or_phone",
            "enter_password",
            "forgot_passoword?",
            "close"
        )
    )

    override val phrasesObserver = Observer<HashMap<String, String>> {
        with(binding) {
            // The "login" phrase is used for both the title and the button.
            it.setPhraseOnText("login", loginTitleTextView)
            it.setPhraseOnText("have_not_got_account", subTitleTextView)
            it.setPhraseOnText("create_an_account", createAccountButton)
            it.setPhraseOnText("login", loginButton)
            it.setPhraseOnText("forgot_passoword?", forgotPasswordButton)
            it.setPhraseOnText("close", toolbarLayout.rightTextButton)
            it.setPhraseOnHint("enter_email_or_phone", emailOrPhoneInputLayout.inputParentLayout)
            it.setPhraseOnHint("enter_password", passwordInputLayout.inputParentLayout)
        }
    }

    private val loginObserver = Observer<Unit> {
        MainActivity.start(baseActivity)
    }

    private val loginErrorObserver = Observer<SignInError> {
        // The error lookups run inside a coroutine on lifecycleScope. Each error field holds a
        // list of keys, and only the first key is translated. Null fields are skipped.
        lifecycleScope.launch {
            it.emailOrPhone?.let { key ->
                val error = authViewModel.getErrorByKey(key.first())
                binding.emailOrPhoneInputLayout.inputParentLayout.showError(error)
            }
            it.password?.let { key ->
                val error = authViewModel.getErrorByKey(key.first())
                binding.passwordInputLayout.inputParentLayout.showError(error)
            }
            // detail is not tied to any input, so it goes to onErrorMessage instead of a field.
            it.detail?.let { key ->
                onErrorMessage(authViewModel.getErrorByKey(key.first()))
            }
        }
    }

    internal fun googleAccountResult(model: GoogleAuthRequestModel?) {
        // A null model makes no request, so nothing changes on screen.
        model?.let { authViewModel.signInWithGoogle(it) }
    }

    private val socialMediaOAuthObserver = Observer<Unit> {
        // Success from either Facebook or Google lands here and starts MainActivity from
        // baseActivity.
        MainActivity.start(baseActivity)
    }
}
