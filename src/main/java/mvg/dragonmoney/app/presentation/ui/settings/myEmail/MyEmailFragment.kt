/*
 * Lets the user enter or change their email, submit it, and then move on to VerifyEmailFragment.
 * getInstance stores an EmailVerifyFrom in the arguments, and initViewModel hands it to
 * MyEmailViewModel before requesting phrases. The view model then drives the screen through
 * observed streams for phrases, the current user, change errors and change success. The submit
 * button pushes the typed text with setEmail and then calls changeEmail, and each outcome comes
 * back through the observers. Both view models are obtained with Koin's sharedViewModel, so they
 * are shared with the host activity rather than owned by this fragment.
 */
package mvg.dragonmoney.app.presentation.ui.settings.myEmail

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.data.models.http.ChangeEmailError
import mvg.dragonmoney.app.data.models.http.UserModel
import mvg.dragonmoney.app.databinding.FragmentMyEmailBinding
import mvg.dragonmoney.app.presentation.root.BaseFragment
import mvg.dragonmoney.app.presentation.viewModels.CreateLoanViewModel
import mvg.dragonmoney.app.presentation.viewModels.MyEmailViewModel
import mvg.dragonmoney.app.shared.DataStoreUtils
import mvg.dragonmoney.app.shared.hideError
import mvg.dragonmoney.app.shared.openFragment
import mvg.dragonmoney.app.shared.setupToolbar
import mvg.dragonmoney.app.shared.showError
import mvg.dragonmoney.app.shared.core.setPhraseOnHint
import mvg.dragonmoney.app.shared.core.setPhraseOnText
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MyEmailFragment : BaseFragment<FragmentMyEmailBinding>(R.layout.fragment_my_email) {

    private val myEmailViewModel: MyEmailViewModel by sharedViewModel()
    private val createLoanViewModel: CreateLoanViewModel by sharedViewModel()

    companion object {
        // Stage reported to CreateLoanViewModel after a successful change, but only when the
        // screen was not opened from settings.
        const val STAGE_NAME = "my_email_submitted"
        private const val VERIFY_FROM = "verify_from"

        // Builds the fragment with its origin in the arguments; a fragment created without this
        // factory never calls setEmailVerifyFrom.
        fun getInstance(
            emailVerifyFrom: EmailVerifyFrom
        ): MyEmailFragment {
            val args = Bundle()
            args.putParcelable(
                VERIFY_FROM, emailVerifyFrom
            )
            val fragment =
                MyEmailFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers and origin are set up before the view wiring, and checkButtonState in initView
        // reads the shared userFlow value.
        initViewModel()
        initView()
    }

    private fun initViewModel() {
        setupObservers(myEmailViewModel)

        myEmailViewModel.phrasesFlow.observe(viewLifecycleOwner, phrasesObserver)
        myEmailViewModel.userFlow.observe(viewLifecycleOwner, userObserver)
        myEmailViewModel.changeEmailErrorLiveData.observe(
            viewLifecycleOwner,
            changeEmailErrorObserver
        )
        myEmailViewModel.changeEmailSuccessLiveData.observe(
            viewLifecycleOwner,
            changeEmailSuccessObserver
        )

        // Without arguments the origin is not set here, so the shared view model keeps whatever
        // origin it already held.
        arguments?.let {
            myEmailViewModel.setEmailVerifyFrom(
                it.getParcelable<EmailVerifyFrom>(
                    VERIFY_FROM
                )
            )
        }
        myEmailViewModel.emailFragmentPhrases()
    }

    private fun initView(): Job {
        with(binding.toolbarLayout) {
            setupToolbar(this, menuRes = R.menu.chat_menu)
        }
        // Runs once for the initial text; after that the TextWatcher keeps the button and success
        // icon current.
        checkButtonState()
        setupKeyboardVisibilityEvent()

        with(binding.changeEmailLayout) {
            input.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Any edit clears a shown server error and re-evaluates the button and the
                    // success icon.
                    checkButtonState()
                    inputParentLayout.hideError()
                }

                override fun afterTextChanged(s: Editable?) {}
            })
        }

        binding.submitButton.setOnClickListener {
            // The text is pushed first because changeEmail takes no argument and works from the
            // value held in the view model.
            myEmailViewModel.setEmail(binding.changeEmailLayout.input.text.toString())
            myEmailViewModel.changeEmail()
        }

        // Resume the verification screen if a verification is already in progress
        return lifecycleScope.launch {
            if (DataStoreUtils.getEmailVerifyProcess()) {
                openFragment(VerifyEmailFragment.getInstance(), addToBackStack = true)
            }
        }
    }

    /**
     * The toolbar title key comes from the view model's titlePhrase, while the other keys are
     * fixed.
     */
    override val phrasesObserver = Observer<HashMap<String, String>> {
        it.setPhraseOnText(myEmailViewModel.titlePhrase, binding.toolbarLayout.titleAndButtonTextView)
        it.setPhraseOnText("my_email", binding.changeEmailTitleTextView)
        it.setPhraseOnText("submit", binding.submitButton)
        it.setPhraseOnHint("email", binding.changeEmailLayout.inputParentLayout)
    }

    private val userObserver = Observer<UserModel> {
        // setText fires the TextWatcher, so loading the user also refreshes the button state and
        // success icon and clears any shown error.
        binding.changeEmailLayout.input.setText(it.email)
    }

    private val changeEmailErrorObserver = Observer<ChangeEmailError?> { changeEmailError ->
        lifecycleScope.launch {
            // A null error is ignored, and only the first key of the email error list is turned
            // into text, so any further messages are not shown.
            changeEmailError ?: return@launch
            changeEmailError.email?.run {
                val errorText = myEmailViewModel.getErrorByKey(first())
                binding.changeEmailLayout.inputParentLayout.showError(errorText)
                checkButtonState()
            }
        }
    }

    private val changeEmailSuccessObserver = Observer<Unit> {
        lifecycleScope.launch {
            // Only flows outside settings advance the loan stage; in both cases the verify screen
            // goes on the back stack so that back returns here.
            if (!myEmailViewModel.isFromSettings) createLoanViewModel.updateStage(STAGE_NAME)
            openFragment(VerifyEmailFragment.getInstance(), addToBackStack = true)
        }
    }

    private fun checkButtonState() {
        with(binding.changeEmailLayout) {
            val textInput = input.text?.toString().orEmpty()
            val userEmail = myEmailViewModel.userFlow.value?.email
            val isDataEquals = userEmail == textInput

            binding.submitButton.isEnabled = textInput.isNotEmpty()
            successImageView.visibility = if (isDataEquals) View.VISIBLE else View.GONE
        }
    }
}
