/*
 * Collects a phone number, asks for an activation code through view models shared with the hosting
 * activity, and shows the result. initView sets up the input field and submit button.
 * initViewModel registers the observers and then asks for this screen's phrases. Texts arrive
 * through phrasesObserver, success goes to phoneActivationCodeObserver, and failures go to
 * phoneActivationErrorObserver, which puts a phone error message under the input. Editing the
 * input clears that message again.
 */
package mvg.dragonmoney.app.presentation.ui.auth.phone

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.data.models.http.PhoneActivateError
import mvg.dragonmoney.app.data.models.http.PhoneActivationModel
import mvg.dragonmoney.app.databinding.FragmentPhoneBinding
import mvg.dragonmoney.app.presentation.root.BaseFragment
import mvg.dragonmoney.app.presentation.viewModels.CreateLoanViewModel
import mvg.dragonmoney.app.presentation.viewModels.PhoneViewModel
import mvg.dragonmoney.app.shared.forWhileDisable
import mvg.dragonmoney.app.shared.hideError
import mvg.dragonmoney.app.shared.setupToolbar
import mvg.dragonmoney.app.shared.showError
import mvg.dragonmoney.app.shared.core.setPhraseOnHint
import mvg.dragonmoney.app.shared.core.setPhraseOnText
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PhoneFragment : BaseFragment<FragmentPhoneBinding>(R.layout.fragment_phone) {

    companion object {
        const val STAGE_NAME = "my_phone_submitted"

        fun getInstance(): PhoneFragment {
            return PhoneFragment()
        }
    }

    /**
     * Both view models come from Koin's sharedViewModel, so they are scoped to the activity and
     * their state outlives this fragment.
     */
    private val phoneViewModel: PhoneViewModel by sharedViewModel()
    private val createLoanViewModel: CreateLoanViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewModel()
    }

    private fun initView() = with(binding) {
        setupToolbar(toolbarLayout, menuRes = R.menu.chat_menu)
        enterPhoneLayout.input.inputType = InputType.TYPE_CLASS_PHONE
        enterPhoneLayout.input.requestFocus()
        enterPhoneLayout.input.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The button is enabled only while the field holds text, so clearing the last
                // digit disables it. Any edit also removes the error placed by
                // phoneActivationErrorObserver.
                submitButton.isEnabled = !s.isNullOrEmpty()
                enterPhoneLayout.inputParentLayout.hideError()
            }

        })
        submitButton.setOnClickListener {
            submitButton.forWhileDisable()
            // The raw field text is passed as typed, with no trimming or formatting.
            phoneViewModel.setPhoneNumber(enterPhoneLayout.input.text.toString())
            phoneViewModel.sendActivationCode()
        }
    }

    private fun initViewModel() {
        phoneViewModel.apply {
            setupObservers(this)
            phrasesFlow.observe(viewLifecycleOwner, phrasesObserver)
            // Both activation LiveData are tied to viewLifecycleOwner, so observers detach when
            // the view is destroyed.
            phoneActivationLiveData.observe(viewLifecycleOwner,phoneActivationCodeObserver)
            phoneActivationErrorLiveData.observe(viewLifecycleOwner,phoneActivationErrorObserver)
            // This runs after every observer is registered.
            enterPhonePhrases()
        }
    }

    /**
     * Each fixed key is looked up in the phrase map and applied to the matching view's text or
     * hint.
     */
    override val phrasesObserver: Observer<HashMap<String, String>> = Observer {map ->
        lifecycleScope.launch {
            binding.apply {
                map.setPhraseOnText("homepage", toolbarLayout.titleAndButtonTextView)
                map.setPhraseOnText("enter_your_phone_number", enterPhoneTitleTextView)
                map.setPhraseOnHint("phone", enterPhoneLayout.inputParentLayout)
                map.setPhraseOnText("submit", submitButton)
            }
        }
    }

    private val phoneActivationCodeObserver: Observer<PhoneActivationModel> = Observer {
       lifecycleScope.launch {
           // The emitted model is not read here; only the fragment is handed on.
           handlePhoneActivationCode(this@PhoneFragment)
       }
    }

    private val phoneActivationErrorObserver: Observer<PhoneActivateError> = Observer {
        lifecycleScope.launch {
            // Nothing is shown when the error carries no phone messages
            it?.emailOrPhone?.run {
                // Only the first entry of emailOrPhone is used, as a key into the view model's
                // error texts.
                val error = phoneViewModel.getErrorByKey(
                    this.first()
                )
                binding.enterPhoneLayout.inputParentLayout.showError(error)
            }
        }
    }
}
