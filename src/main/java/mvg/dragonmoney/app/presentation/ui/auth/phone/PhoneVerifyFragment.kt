/*
 * Runs the SMS-code step of phone verification on screen and sends what the user does to a
 * PhoneViewModel. onViewCreated first wires the views and then subscribes to the view model's
 * LiveData, so every observer exists before verifyPhonePhrases asks for localized text. Typing a
 * code enables submit and clears any shown error. Submit and resend go to the view model, and its
 * success, error and timer results come back through observers that each launch in lifecycleScope
 * to update the layout or call handlePhoneVerifySuccess, handleTimerText or handleTimer.
 */
package mvg.dragonmoney.app.presentation.ui.auth.phone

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
import mvg.dragonmoney.app.data.models.http.PhoneVerifyError
import mvg.dragonmoney.app.data.models.http.PhoneVerifyModel
import mvg.dragonmoney.app.databinding.FragmentPhoneVerifyBinding
import mvg.dragonmoney.app.presentation.root.BaseFragment
import mvg.dragonmoney.app.presentation.viewModels.CreateLoanViewModel
import mvg.dragonmoney.app.presentation.viewModels.PhoneViewModel
import mvg.dragonmoney.app.shared.hideError
import mvg.dragonmoney.app.shared.setupToolbar
import mvg.dragonmoney.app.shared.showError
import mvg.dragonmoney.app.shared.core.setPhraseOnHint
import mvg.dragonmoney.app.shared.core.setPhraseOnText
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PhoneVerifyFragment :
    BaseFragment<FragmentPhoneVerifyBinding>(R.layout.fragment_phone_verify) {
    /**
     * Koin's sharedViewModel scopes this instance to the host activity, so other fragments in that
     * activity get the same object.
     */
    private val phoneViewModel by sharedViewModel<PhoneViewModel>()
    private val createLoanViewModel by sharedViewModel<CreateLoanViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initViewModel()
    }

    private fun initView() {
        // The chat menu item opens its link in an external viewer
        setupToolbar(
            binding.toolbarLayout,
            menuRes = R.menu.chat_menu,
            onMenuItemClick = {
                val stringUrl = runBlocking {
                    // runBlocking holds the click handler until getUrl returns the link string
                    // that is then parsed into the intent's Uri.
                    getUrl(createLoanViewModel)
                }
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(stringUrl)))
            },
        )

        with(binding.codeInputLayout.input) {
            // The number input class brings up a digit keyboard for the SMS code.
            inputType = InputType.TYPE_CLASS_NUMBER
            requestFocus()
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // This reads the field's own text rather than the p0 argument, so submit is
                    // enabled exactly while the field holds at least one character.
                    binding.submitButton.isEnabled = !text.isNullOrEmpty()

                    // Any edit removes the error shown under the field, so a rejected code's
                    // message goes away as soon as the user changes it.
                    binding.codeInputLayout.inputParentLayout.hideError()
                }

                override fun afterTextChanged(p0: Editable?) {}
            })
        }

        with(binding) {
            submitButton.setOnClickListener {
                // The button is enabled only when the field has text, so an empty code is never
                // sent from here.
                phoneViewModel.verifyPhoneNumber(codeInputLayout.input.text.toString())
            }
            resendCodeButton.setOnClickListener {
                phoneViewModel.sendActivationCode(true)
            }
        }
    }

    private fun initViewModel() {
        setupObservers(phoneViewModel)
        phoneViewModel.phrasesFlow.observe(viewLifecycleOwner, phrasesObserver)
        phoneViewModel.phoneVerifySuccessLiveData.observe(
            viewLifecycleOwner, phoneVerifySuccessObserver
        )
        phoneViewModel.phoneVerifyErrorLiveData.observe(
            viewLifecycleOwner, phoneVerifyErrorObserver
        )
        phoneViewModel.timerTextLiveData.observe(viewLifecycleOwner, timerTextObserver)
        phoneViewModel.timerLiveData.observe(viewLifecycleOwner, timerObserver)
        // Phrases are requested only after all observers are registered above.
        phoneViewModel.verifyPhonePhrases()
    }

    /**
     * Each view is given the phrase stored under its key, and the subtitle phrase also receives
     * the phone number held by the view model.
     */
    override val phrasesObserver = Observer<HashMap<String, String>> {
        lifecycleScope.launch {
            with(binding) {
                it.setPhraseOnText("phone", toolbarLayout.titleAndButtonTextView)
                it.setPhraseOnText("phone_verification", verifyPhoneTitleText)
                it.setPhraseOnText(
                    "we_have_sent_you_a_verification",
                    subTitleTextView,
                    phoneViewModel.phoneNumber
                )
                it.setPhraseOnHint("code_from_SMS", codeInputLayout.inputParentLayout)
                it.setPhraseOnText("submit", submitButton)
                // The resend label is also passed to the view model, and only when the map has
                // that key.
                it["resend_code"]?.let {
                    resendCodeButton.text = it
                    phoneViewModel.setResendCodePhrase(it)
                }
            }
        }
    }

    private val phoneVerifySuccessObserver = Observer<PhoneVerifyModel> {
        lifecycleScope.launch {
            handlePhoneVerifySuccess()
        }
    }

    private val phoneVerifyErrorObserver = Observer<PhoneVerifyError?> {
        lifecycleScope.launch {
            // A null error value is ignored and leaves the field unchanged.
            val it = it ?: return@launch
            // Only the first entry of the code list is shown, after getErrorByKey turns it into
            // display text.
            it.code?.first()?.let { key ->
                val errorText = phoneViewModel.getErrorByKey(key)
                binding.codeInputLayout.inputParentLayout.showError(errorText)
            }
        }
    }

    private val timerTextObserver = Observer<String> {
        lifecycleScope.launch {
            handleTimerText(it)
        }
    }

    private val timerObserver = Observer<Boolean> {
        lifecycleScope.launch {
            handleTimer(it)
        }
    }

    companion object {
        const val STAGE_NAME = "my_phone_approved"
        /**
         * Returns a new instance with no arguments.
         */
        fun getInstance() = PhoneVerifyFragment()
    }
}
