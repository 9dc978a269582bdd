/*
 * Lets the user type a numeric email verification code, submit it or ask for a new code, and shows
 * what MyEmailViewModel reports back. On view creation the observers are attached first, and then
 * the input and button listeners are wired. Typing re-checks whether submit is enabled and clears
 * any shown error. Submit and resend delegate to the view model. Success, timer and timer-text
 * events are passed to onVerifyEmailSuccess, onTimerChanged and onTimerTextChanged inside the
 * fragment's lifecycleScope.
 */
package mvg.dragonmoney.app.presentation.ui.settings.myEmail

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.data.models.http.VerifyEmailError
import mvg.dragonmoney.app.presentation.root.BaseFragment
import mvg.dragonmoney.app.presentation.viewModels.CreateLoanViewModel
import mvg.dragonmoney.app.presentation.viewModels.MyEmailViewModel
import mvg.dragonmoney.app.databinding.FragmentVerifyEmailBinding
import mvg.dragonmoney.app.shared.forWhileDisable
import mvg.dragonmoney.app.shared.hideError
import mvg.dragonmoney.app.shared.setupToolbar
import mvg.dragonmoney.app.shared.showError
import mvg.dragonmoney.app.shared.core.setPhraseOnHint
import mvg.dragonmoney.app.shared.core.setPhraseOnText
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * A simple [Fragment] subclass.
 * Use the [VerifyEmailFragment.getInstance] factory method to
 * create an instance of this fragment.
 */
class VerifyEmailFragment : BaseFragment<FragmentVerifyEmailBinding>(R.layout.fragment_verify_email) {

    /**
     * Obtained through Koin's sharedViewModel, so the instance is scoped to the host activity and
     * its state, such as email, is shared with other fragments there.
     */
    private val myEmailViewModel: MyEmailViewModel by sharedViewModel()
    private val createLoanViewModel: CreateLoanViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered and the phrase request is issued before the views are wired.
        initViewModel()
        initView()
    }

    private fun initView() {
        with(binding) {
            setupToolbar(toolbarLayout, menuRes = R.menu.chat_menu)

            codeInputLayout.input.apply {
                // Restricting input to digits supports the Int parsing done by the submit handler.
                inputType = InputType.TYPE_CLASS_NUMBER
                requestFocus()
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Runs on every edit, so deleting the last character disables submit
                        // again.
                        checkButtonState()

                        binding.codeInputLayout.inputParentLayout.hideError()
                    }

                    override fun afterTextChanged(s: Editable?) {}

                })
            }

            submitButton.setOnClickListener {
                it.forWhileDisable()
                // The text is parsed as an Int, so leading zeros are lost: "0042" is sent as 42.
                // Submit is only enabled while the field is non-empty.
                myEmailViewModel.verifyEmail(codeInputLayout.input.text.toString().toInt())
            }

            resendCodeButton.setOnClickListener {
                it.forWhileDisable()
                myEmailViewModel.sendActivationCode(true)
            }
        }
    }

    private fun initViewModel() {
        setupObservers(myEmailViewModel)

        myEmailViewModel.phrasesFlow.observe(viewLifecycleOwner, phrasesObserver)
        myEmailViewModel.verifyEmailSuccessLiveData.observe(viewLifecycleOwner, verifyEmailSuccessObserver)
        myEmailViewModel.verifyEmailErrorLiveData.observe(viewLifecycleOwner, verifyEmailErrorObserver)
        myEmailViewModel.timerTextLiveData.observe(viewLifecycleOwner, timerTextObserver)
        myEmailViewModel.timerLiveData.observe(viewLifecycleOwner, timerObserver)
        // Requests the screen's phrases, which arrive through phrasesFlow at phrasesObserver.
        myEmailViewModel.emailVerifyFragmentPhrases()
    }

    private fun checkButtonState() {
        // Only emptiness is checked; code length is not validated here.
        binding.submitButton.isEnabled = !binding.codeInputLayout.input.text.isNullOrEmpty()
    }

    override val phrasesObserver = Observer<HashMap<String, String>> { phrases ->
        with(binding) {
            // The resend phrase is set on the button and also stored in the view model, but only
            // when the key is present.
            phrases["resend_code"]?.let {
                resendCodeButton.text = it
                myEmailViewModel.setResendCodePhrase(it)
            }
            phrases.setPhraseOnText("my_email", toolbarLayout.titleAndButtonTextView)
            phrases.setPhraseOnText("email_verification", verifyEmailTitleText)
            // The current email is passed along with the phrase key so it can be included in the
            // subtitle.
            phrases.setPhraseOnText("we_have_sent_email_verification", subTitleTextView, myEmailViewModel.email)
            phrases.setPhraseOnHint("verification_code", codeInputLayout.inputParentLayout)
            phrases.setPhraseOnText("submit", submitButton)
        }
    }

    private val verifyEmailSuccessObserver = Observer<Unit> {
        lifecycleScope.launch {
            onVerifyEmailSuccess(this@VerifyEmailFragment)
        }
    }

    private val verifyEmailErrorObserver = Observer<VerifyEmailError> { errorData ->
        lifecycleScope.launch {
            // Only the first error code is used. A null error or null code list ends the coroutine
            // without showing anything.
            val errorKey = errorData?.code?.first() ?: return@launch
            // The key is turned into display text by the view model before it is shown under the
            // input.
            val errorMsg = myEmailViewModel.getErrorByKey(errorKey)
            binding.codeInputLayout.inputParentLayout.showError(errorMsg)
        }
    }

    private val timerObserver = Observer<Boolean> { isRunning ->
        lifecycleScope.launch {
            onTimerChanged(this@VerifyEmailFragment, isRunning)
        }
    }

    private val timerTextObserver = Observer<String> { text ->
        lifecycleScope.launch {
            onTimerTextChanged(this@VerifyEmailFragment, text)
        }
    }

    companion object {
        const val STAGE_NAME = "my_email_approved"
        /**
         * Creates the fragment with no arguments, since all data comes from the shared view
         * models.
         */
        fun getInstance() = VerifyEmailFragment()
    }

}
