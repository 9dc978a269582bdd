/*
 * Shows and edits the user's main personal data (last, first and middle name, ID and phone) in one
 * of two modes picked by the InfoFrom argument. onAttach turns that argument into the phrase keys
 * for the toolbar title and the submit button. onViewCreated then wires the form, attaches
 * observers to the user-profile view model and asks it for phrases and the current user. The user
 * observer fills the fields and keeps the model that the submit handler needs. In MY_INFO mode the
 * update goes through the profile view model, whose result and error observers close the screen,
 * open verification or mark bad fields. In GET_MONEY mode the data goes to the loan view model and
 * the flow moves straight on to contacts.
 */
package mvg.dragonmoney.app.presentation.ui.userProfile.myInfo

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import java.util.HashMap
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.data.models.http.UserModel
import mvg.dragonmoney.app.data.models.http.UserUpdateError
import mvg.dragonmoney.app.databinding.FragmentMyInfoBinding
import mvg.dragonmoney.app.presentation.root.BaseFragment
import mvg.dragonmoney.app.presentation.ui.auth.verify.VerifyFrom
import mvg.dragonmoney.app.presentation.ui.auth.verify.VerifySignUpFragment
import mvg.dragonmoney.app.presentation.ui.create_loan.InfoFrom
import mvg.dragonmoney.app.presentation.ui.userProfile.myContacts.MyContactsFragment
import mvg.dragonmoney.app.presentation.viewModels.AuthViewModel
import mvg.dragonmoney.app.presentation.viewModels.CreateLoanViewModel
import mvg.dragonmoney.app.presentation.viewModels.UserProfileViewModel
import mvg.dragonmoney.app.shared.forWhileDisable
import mvg.dragonmoney.app.shared.hideError
import mvg.dragonmoney.app.shared.openFragment
import mvg.dragonmoney.app.shared.setupToolbar
import mvg.dragonmoney.app.shared.showError
import mvg.dragonmoney.app.shared.core.setPhraseOnHint
import mvg.dragonmoney.app.shared.core.setPhraseOnText
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyInfoFragment : BaseFragment<FragmentMyInfoBinding>(R.layout.fragment_my_info) {
    /**
     * Scoped to this fragment, while the auth and loan view models are shared with the host
     * activity, so values set on them here outlive this screen.
     */
    private val userProfileViewModel by viewModel<UserProfileViewModel>()
    private val authViewModel by sharedViewModel<AuthViewModel>()
    private val createLoanViewModel by sharedViewModel<CreateLoanViewModel>()

    /**
     * Stays null until onAttach reads it from the arguments; only MY_INFO and GET_MONEY lead to
     * distinct behavior below.
     */
    private var infoFrom : InfoFrom? = null
    private lateinit var currentUserModel: UserModel
    /**
     * Phrase key for the toolbar title, set together with submitButtonPhrase only for MY_INFO and
     * GET_MONEY and read later by initPhrases and phrasesObserver, so the fragment needs one of
     * those two modes before its view is created.
     */
    private lateinit var toolbarPhrase : String
    private lateinit var submitButtonPhrase : String

    companion object {
        private const val INFO_FROM = "info_from"
        /**
         * Stage name reported to the loan view model when the user moves on from this screen in
         * GET_MONEY mode.
         */
        private const val STAGE_NAME = "loan_screen_next_button"

        /**
         * Puts the mode into the arguments bundle; onAttach calls requireArguments, which throws
         * for an instance created without a bundle.
         */
        fun getInstance(infoFrom: InfoFrom): MyInfoFragment {
            return MyInfoFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(INFO_FROM, infoFrom)
                }
            }
        }
    }

    /**
     * Reads the mode here so both phrase keys exist before onViewCreated builds the phrase list;
     * for example GET_MONEY gives the button key "next" and the toolbar key "homepage".
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        infoFrom = requireArguments().getParcelable(INFO_FROM)
        when(infoFrom) {
            InfoFrom.MY_INFO -> {
                submitButtonPhrase = "submit"
                toolbarPhrase = "my_info"
            }
            InfoFrom.GET_MONEY -> {
                submitButtonPhrase = "next"
                toolbarPhrase = "homepage"
            }
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViewModel runs before getUser and initPhrases, so the observers are attached before
        // the user and phrases are requested.
        initView()
        initViewModel()
        initPhrases()

        userProfileViewModel.getUser()
    }

    private fun initView(){
        with(binding) {
            setupKeyboardVisibilityEvent()

            setupToolbar(
                toolbarLayout,
                menuRes = R.menu.chat_menu,
                onMenuItemClick = {
                    runBlocking { LinkWrapper.url(this@MyInfoFragment) }.let {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                        startActivity(intent)
                    }
                },
            )

            listOf(
                firstNameInputLayout.input, lastNameInputLayout.input, middleNameInputLayout.input
            ).forEach {
                // Names get a person-name text keyboard; the ID below accepts digits only, and the
                // phone field shows a Done action.
                it.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
            }

            idInputLayout.input.inputType = InputType.TYPE_CLASS_NUMBER

            phoneInputLayout.input.apply {
                imeOptions =  EditorInfo.IME_ACTION_DONE
                inputType = InputType.TYPE_CLASS_PHONE
            }

            // Each field clears only its own error as soon as its text changes, which also happens
            // when userObserver calls setText.
            with(lastNameInputLayout.input) {
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        lastNameInputLayout.inputParentLayout.hideError()
                    }

                    override fun afterTextChanged(p0: Editable?) {}
                })
            }

            with(firstNameInputLayout.input) {
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        firstNameInputLayout.inputParentLayout.hideError()
                    }
                    override fun afterTextChanged(p0: Editable?) {}
                })
            }

            with(middleNameInputLayout.input) {
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        middleNameInputLayout.inputParentLayout.hideError()
                    }
                    override fun afterTextChanged(p0: Editable?) {}
                })
            }

            with(idInputLayout.input) {
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        idInputLayout.inputParentLayout.hideError()
                    }
                    override fun afterTextChanged(p0: Editable?) {}
                })
            }

            with(phoneInputLayout.input) {
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        phoneInputLayout.inputParentLayout.hideError()
                    }
                    override fun afterTextChanged(p0: Editable?) {}
                })
            }

            with(submitButton) {
                setOnClickListener {
                    forWhileDisable()
                    // currentUserModel is only set by userObserver, so submit does nothing until
                    // getUser has delivered a user.
                    if (::currentUserModel.isInitialized && requirementInputsFilled()) {
                        // Profile mode sends the full form plus the loaded model and leaves the
                        // reaction to userUpdateObserver or userUpdateErrorObserver; no navigation
                        // happens here.
                        if (infoFrom == InfoFrom.MY_INFO) {
                            userProfileViewModel.updateUserMainInfo(
                                lastName = lastNameInputLayout.input.text.toString(),
                                firstName = firstNameInputLayout.input.text.toString(),
                                middleName = middleNameInputLayout.input.text.toString(),
                                idCard = idInputLayout.input.text.toString(),
                                phone = phoneInputLayout.input.text.toString(),
                                userModel = currentUserModel
                            )
                        } else {
                            // Loan mode sends the user id with names, phone and ID but no middle
                            // name, then records the stage and opens contacts at once without
                            // waiting for any result; back returns to this form.
                            createLoanViewModel.updateUserMainInfo(
                                userId = currentUserModel.id,
                                firstName = firstNameInputLayout.input.text.toString(),
                                lastName = lastNameInputLayout.input.text.toString(),
                                phone = phoneInputLayout.input.text.toString(),
                                idCard = idInputLayout.input.text.toString(),
                            )
                            createLoanViewModel.updateStage(STAGE_NAME)
                            openFragment(MyContactsFragment.getInstance(InfoFrom.GET_MONEY), addToBackStack = true)
                        }
                    }
                }
            }

            // The phone field is only shown when opened from the profile screen
            phoneInputLayout.inputParentLayout.isVisible = (infoFrom == InfoFrom.MY_INFO)
        }
    }

    /**
     * Checks last name, first name and phone in that order and stops at the first empty one, so
     * only that field shows the required error. For example, with last name and phone both empty,
     * only last name is marked. The phone is checked even in GET_MONEY mode, where its field is
     * hidden, so there it passes only if userObserver filled it with a non-empty value.
     */
    private fun requirementInputsFilled() = binding.run {
        listOf(lastNameInputLayout, firstNameInputLayout, phoneInputLayout).all { textInputLayout ->
            if(textInputLayout.input.text.isNullOrEmpty()) {
                // Blocks until the phrase is fetched; a null phrase becomes an empty error text.
                val requireFillingError = runBlocking {
                    userProfileViewModel.getPhraseSync("this_field_is_required").orEmpty()
                }
                textInputLayout.inputParentLayout.showError(requireFillingError)
                return@run false
            }
            true
        }
    }

    private fun initViewModel(){
        with(userProfileViewModel){
            setupObservers(userProfileViewModel)

            // Bound to viewLifecycleOwner, so these observers are removed when the view is
            // destroyed and a recreated view attaches fresh ones.
            phrasesFlow.observe(viewLifecycleOwner, phrasesObserver)
            userFlow.observe(viewLifecycleOwner, userObserver)
            userUpdateLiveData.observe(viewLifecycleOwner, userUpdateObserver)
            userUpdateErrorLiveData.observe(viewLifecycleOwner, userUpdateErrorObserver)
        }
    }

    private fun initPhrases() {
        // The list holds eight keys, two of them chosen in onAttach, and phrasesObserver looks up
        // the same eight.
        userProfileViewModel.getPhrases(
            listOf(
                "mandatory_data",
                toolbarPhrase,
                "last_name",
                "first_name",
                "middle_name",
                "id",
                "phone",
                submitButtonPhrase,
            )
        )
    }

    /**
     * Overrides the base fragment's observer and applies the fetched phrases as the title and
     * button texts and as the field hints.
     */
    override val phrasesObserver = Observer<HashMap<String, String>> { phrases ->
        with(binding){
            phrases.setPhraseOnText("mandatory_data", titleTextView)
            phrases.setPhraseOnText(toolbarPhrase, toolbarLayout.titleAndButtonTextView)

            phrases.setPhraseOnHint("last_name", lastNameInputLayout.inputParentLayout)
            phrases.setPhraseOnHint("first_name", firstNameInputLayout.inputParentLayout)
            phrases.setPhraseOnHint("middle_name", middleNameInputLayout.inputParentLayout)
            phrases.setPhraseOnHint("id", idInputLayout.inputParentLayout)
            phrases.setPhraseOnHint("phone", phoneInputLayout.inputParentLayout)

            phrases.setPhraseOnText(submitButtonPhrase, submitButton)
        }
    }

    /**
     * User values replace anything already typed.
     */
    private val userObserver = Observer<UserModel> { user ->
        currentUserModel = user
        with(binding) {
            // Each setText fires that field's TextWatcher, so loading a user also clears any error
            // shown on the field.
            firstNameInputLayout.input.setText(user.firstName)
            lastNameInputLayout.input.setText(user.lastName)
            middleNameInputLayout.input.setText(user.middleName)
            idInputLayout.input.setText(user.idCard)
            phoneInputLayout.input.setText(user.phone)
        }
    }

    /**
     * Passes each field's server error list to setErrorField; middle name and ID can be marked
     * here even though requirementInputsFilled never checks them.
     */
    private val userUpdateErrorObserver = Observer<UserUpdateError> { error ->
        with(binding) {
            setErrorField(error.firstName, firstNameInputLayout.inputParentLayout)
            setErrorField(error.lastName, lastNameInputLayout.inputParentLayout)
            setErrorField(error.middleName, middleNameInputLayout.inputParentLayout)
            setErrorField(error.idCard, idInputLayout.inputParentLayout)
            setErrorField(error.phone, phoneInputLayout.inputParentLayout)
        }
    }

    /**
     * Only SUCCESS and NEED_VERIFICATION act; any other result leaves the form as it is.
     */
    private val userUpdateObserver = Observer<UserProfileViewModel.UpdateUserResult> { updateResult ->
        when(updateResult){
            UserProfileViewModel.UpdateUserResult.SUCCESS -> closeFragment()
            UserProfileViewModel.UpdateUserResult.NEED_VERIFICATION -> {
                openFragment(VerifySignUpFragment.getInstance(VerifyFrom.MY_INFO), addToBackStack = true)
                // The value given to the auth view model is the phone field text at the moment the
                // result arrives, read after the verify screen has been opened.
                authViewModel.setEmailOrPhone(binding.phoneInputLayout.input.text.toString())
            }
            else -> {}
        }
    }

    /**
     * Each field's error is applied in its own coroutine tied to the fragment's lifecycle rather
     * than the view's.
     */
    private fun setErrorField(errorList: List<String>?, parentLayout: TextInputLayout) {
        lifecycleScope.launch {
            launchErrorField(errorList, this@MyInfoFragment, parentLayout)
        }
    }
}
