/*
 * Shows and edits a user's additional profile data: gender and birth date fields, plus a list of
 * address, work and bank items drawn by AdditionalAdapter. It also reacts when a loan is created.
 * After the view is built, observers are registered and then phrases are requested. The phrases
 * callback builds the adapter and asks for the user; the user callback fills the fields and asks
 * the view model to bind the list items, which are then submitted to the adapter. userModel is the
 * shared state that the pickers edit and validation reads, and subclasses can extend the view and
 * observer setup.
 */
package mvg.dragonmoney.app.presentation.ui.userProfile.additional

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.data.models.http.AddressUpdateError
import mvg.dragonmoney.app.data.models.http.CreateLoanResponseModel
import mvg.dragonmoney.app.data.models.http.GenderType
import mvg.dragonmoney.app.data.models.http.PayAccountUpdateError
import mvg.dragonmoney.app.data.models.http.UserModel
import mvg.dragonmoney.app.data.models.http.UserUpdateError
import mvg.dragonmoney.app.data.models.http.WorkUpdateError
import mvg.dragonmoney.app.databinding.FragmentAdditionalInfoBinding
import mvg.dragonmoney.app.models.AdditionalInfoModel
import mvg.dragonmoney.app.models.BankModel
import mvg.dragonmoney.app.models.CityModel
import mvg.dragonmoney.app.presentation.root.BaseFragment
import mvg.dragonmoney.app.presentation.ui.create_loan.InfoFrom
import mvg.dragonmoney.app.presentation.ui.dialogs.BanksPickerBottomSheetDialog
import mvg.dragonmoney.app.presentation.ui.dialogs.GenderPickerBottomSheetDialog
import mvg.dragonmoney.app.presentation.ui.dialogs.cities_picker_dialog.CitiesPickerBottomSheetDialog
import mvg.dragonmoney.app.presentation.ui.dialogs.create_loan_dialog.LoanNotifyDialog
import mvg.dragonmoney.app.presentation.ui.dialogs.create_loan_dialog.LoanNotifyDialogType
import mvg.dragonmoney.app.presentation.ui.loans.LoanStatusType
import mvg.dragonmoney.app.presentation.viewModels.CreateLoanViewModel
import mvg.dragonmoney.app.presentation.viewModels.UserProfileViewModel
import mvg.dragonmoney.app.shared.convertBirthDayFormatToCal
import mvg.dragonmoney.app.shared.convertDate
import mvg.dragonmoney.app.shared.convertToBirthDayFormat
import mvg.dragonmoney.app.shared.convertToDate
import mvg.dragonmoney.app.shared.disableContent
import mvg.dragonmoney.app.shared.forWhileDisable
import mvg.dragonmoney.app.shared.setupToolbar
import mvg.dragonmoney.app.shared.core.setPhraseOnHint
import mvg.dragonmoney.app.shared.core.setPhraseOnText

/**
 * Open base fragment that also handles the adapter's requests for city, date and bank pickers, and
 * listens to the loan result dialog.
 */
open class BaseAdditionalInfoFragment :
    BaseFragment<FragmentAdditionalInfoBinding>(R.layout.fragment_additional_info),
    AdditionalAdapterListener, LoanNotifyDialog.LoanNotifyDialogListener {

    /**
     * Koin view model for this fragment, created on first access; all profile observers and phrase
     * lookups go through it.
     */
    protected val userProfileViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getViewModel<UserProfileViewModel>() }
    /**
     * Koin's shared variant scopes this to the host activity, so loan state is shared with other
     * fragments of that activity.
     */
    protected val createLoanViewModel: CreateLoanViewModel by lazy(LazyThreadSafetyMode.NONE) { getSharedViewModel<CreateLoanViewModel>() }
    /**
     * Set in onAttach from the arguments; it picks the toolbar phrase and whether items are bound
     * for the loan flow.
     */
    protected lateinit var infoFrom: InfoFrom

    /**
     * Stays null until the first phrases arrive, and is rebuilt on every phrases emission.
     */
    protected var additionalAdapter: AdditionalAdapter? = null
    protected lateinit var toolbarPhrase: String

    /**
     * Working copy of the user; the pickers replace it with edited copies made by copy().
     */
    protected lateinit var userModel: UserModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireArguments throws if the fragment has no arguments, and the cast throws if the key
        // is absent, so instances need the bundle that getInstance builds.
        infoFrom = requireArguments().getParcelable<InfoFrom?>(INFO_FROM) as InfoFrom

        // The when has no else branch, so every InfoFrom constant must be mapped here for the code
        // to compile.
        toolbarPhrase = when (infoFrom) {
            InfoFrom.MY_INFO -> "my_info"
            InfoFrom.GET_MONEY -> "my_photos"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initViewModel registers phrasesObserver before initPhrases sends the
        // request, so the result that starts the load chain has a listener.
        initView()
        initViewModel()
        initPhrases()
    }

    private fun initPhrases() {
        // Every key the screen and its adapter may need; the first depends on infoFrom. The result
        // comes back through phrasesObserver.
        userProfileViewModel.getPhrases(
            listOf(
                toolbarPhrase,
                "additional_information",
                "the_probability_of_getting_loan",
                "sex",
                "date_of_birth",
                "submit",
                "state",
                "city_district_town",
                "passport_info",
                "registration_address",
                "address_of_residence",
                "address_of_registration_is_same",
                "street",
                "number",
                "place_of_birth",
                "date_of_issue",
                "work",
                "company_name",
                "company_address",
                "profession_position",
                "monthly_salary_pension",
                "experience",
                "sp_self_employed",
                "bank_account",
                "bank_name",
                "bank_details",
                "bank_verification_number",
            )
        )
    }

    protected open fun initViewModel() {
        setupObservers(userProfileViewModel)
        userProfileViewModel.apply {
            // All observers are tied to viewLifecycleOwner, so they stop when the view is
            // destroyed and are registered again if the view is recreated.
            phrasesFlow.observe(viewLifecycleOwner, phrasesObserver)
            userFlow.observe(viewLifecycleOwner, userObserver)
            userAdditionalItemsLiveData.observe(viewLifecycleOwner, userAdditionalItemsObserver)
            userUpdateLiveData.observe(viewLifecycleOwner, userUpdateObserver)
            userUpdateErrorLiveData.observe(viewLifecycleOwner, userUpdateErrorObserver)
        }
        createLoanViewModel.createLoanSuccessLiveData.observe(
            viewLifecycleOwner,
            createLoanObserver
        )
    }

    protected open fun initView() {
        setupKeyboardVisibilityEvent()
        setupToolbar(toolbarLayout = binding.toolbarLayout, menuRes = R.menu.chat_menu)

        binding.apply {
            sexInputLayout.apply {
                // The text field is disabled; taps go to the overlay made visible below, which
                // opens the picker.
                input.disableContent()
                clickableContent.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        it.forWhileDisable()
                        // The pick goes into userModel, so it waits for the user to be delivered.
                        if (::userModel.isInitialized) openGenderDialog()
                    }
                }
            }

            birthDayInputLayout.apply {
                input.disableContent()
                clickableContent.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        it.forWhileDisable()
                        // Guarded like the gender field because openDatePickerDialog reads
                        // userModel.dateOfBirth for its start date. The chosen string is stored in
                        // a copy of the user and shown in the field.
                        if (::userModel.isInitialized) openDatePickerDialog { date ->
                            userModel = userModel.copy(dateOfBirth = date)
                            setDateOfBirthday(date)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each phrases emission relabels the fields, replaces the adapter and fetches the user again,
     * which in turn rebinds the list items.
     */
    override val phrasesObserver = Observer<HashMap<String, String>> { phrases ->
        binding.apply {
            phrases.setPhraseOnText(toolbarPhrase, toolbarLayout.titleAndButtonTextView)
            phrases.setPhraseOnText("additional_information", titleTextView)
            phrases.setPhraseOnHint("sex", sexInputLayout.inputParentLayout)
            phrases.setPhraseOnHint("date_of_birth", birthDayInputLayout.inputParentLayout)
            phrases.setPhraseOnText("submit", submitButton)
        }

        // The adapter is created before getUser, so items produced from the user have an adapter
        // to go to.
        initAdapter(phrases)
        userProfileViewModel.getUser()
    }

    protected fun setGenderValue(genderType: GenderType) {
        // The label is resolved asynchronously from genderType.textKey, so the field fills only
        // when the coroutine resumes; lifecycleScope cancels it if the fragment is destroyed
        // first.
        lifecycleScope.launch {
            val genderName = userProfileViewModel.getPhraseSync(genderType.textKey)
            binding.sexInputLayout.input.setText(genderName)
        }
    }

    private fun initAdapter(phrases: HashMap<String, String>) {
        additionalAdapter =
            AdditionalAdapter(
                phrases,
                this
            )
        binding.additionalRecyclerView.adapter = additionalAdapter
    }

    /**
     * userModel is assigned only here and by the gender and date pickers. The pickers and submit
     * read it, so they wait for a user to be delivered.
     */
    protected val userObserver = Observer<UserModel> {
        this.userModel = it
        // If the user has no gender or no birth date, that field is left as it is.
        it.gender?.let { gender -> setGenderValue(gender) }
        it.dateOfBirth?.let { birthDay -> setDateOfBirthday(birthDay) }
        // The flag is true only in the GET_MONEY flow; the resulting list arrives through
        // userAdditionalItemsObserver.
        userProfileViewModel.bindAdditionalItems(
            (infoFrom == InfoFrom.GET_MONEY),
            userModel
        )
    }

    protected val userAdditionalItemsObserver = Observer<List<AdditionalInfoModel>> {
        // If no adapter exists yet, the list is dropped.
        additionalAdapter?.submitList(it)
    }

    protected val userUpdateObserver = Observer<UserProfileViewModel.UpdateUserResult> {
        // Only NEED_VERIFICATION and SUCCESS cause an action; every other result is ignored.
        when (it) {
            UserProfileViewModel.UpdateUserResult.NEED_VERIFICATION -> {
                onMessage("Need verification")
            }
            UserProfileViewModel.UpdateUserResult.SUCCESS -> {
                closeFragment()
            }
            else -> Unit
        }
    }

    protected val userUpdateErrorObserver = Observer<UserUpdateError> {
        // Shown inside lifecycleScope, which is bound to the fragment lifecycle, with the fragment
        // passed as the lifecycle owner.
        lifecycleScope.launch {
            showUserUpdateError(
                userUpdateError = it,
                lifecycleOwner = this@BaseAdditionalInfoFragment
            )
        }
    }

    private val createLoanObserver = Observer<CreateLoanResponseModel?> {
        // A null response is ignored.
        if (it != null) {
            // For example, status PENDING records STAGE_LEAD_CREATED and shows APPROVED, while any
            // status outside the four listed shows REJECTED with no stage update.
            val type = when (it.status) {
                LoanStatusType.CURRENT,
                LoanStatusType.PENDING,
                LoanStatusType.NEW,
                LoanStatusType.APPROVE -> {
                    createLoanViewModel.updateStage(STAGE_LEAD_CREATED)
                    LoanNotifyDialogType.APPROVED
                }
                else -> {
                    LoanNotifyDialogType.REJECTED
                }
            }

            LoanNotifyDialog.getInstance(
                type = type,
                sum = it.amount.toString(),
                date = it.termDate.convertToDate()?.convertDate().orEmpty()
            ).also { dialog ->
                dialog.loanNotifyListener = this@BaseAdditionalInfoFragment
                dialog.show(parentFragmentManager, LoanNotifyDialog::class.simpleName)
            }
        }
    }

    // Marks the first missing required field of the additional items and reports whether all are
    // filled; nothing is filled before the user is delivered.
    protected fun requirementInputsFilled(): Boolean {
        if (!::userModel.isInitialized) return false
        // runBlocking blocks the calling thread until the error text is read; a missing text
        // becomes an empty message.
        val errorMessage = runBlocking { createLoanViewModel.getErrorByKey("this_field_is_required").orEmpty() }

        with(binding) {

            // Checks run in list order and stop at the first gap, so only one error is marked per
            // call. A null adapter or an empty list yields true.
            additionalAdapter?.currentList?.forEach { additionalInfoModel ->

                when (additionalInfoModel) {
                    is AdditionalInfoModel.AddressUiModel -> {
                        with(additionalInfoModel) {
                            // In an address, street is checked before locality; both fail on null
                            // or empty strings.
                            if (street.isNullOrEmpty()) {
                                additionalAdapter!!.setAddressError(addressError = AddressUpdateError(street = listOf(errorMessage)))
                                return false
                            }
                            if (locality.isNullOrEmpty()) {
                                additionalAdapter?.setAddressError(addressError = AddressUpdateError(locality = listOf(errorMessage)))
                                return false
                            }
                        }
                    }

                    is AdditionalInfoModel.PayAccountUIModel -> {
                        with(additionalInfoModel) {
                            // In a pay account, the account number is checked before the bank
                            // name.
                            if (accountNumber.isNullOrEmpty()) {
                                additionalAdapter?.setPayAccountError(payAccountUpdateError = PayAccountUpdateError(accountNumber = listOf(errorMessage)))
                                return false
                            }
                            if (bankName.isNullOrEmpty()) {
                                additionalAdapter!!.setPayAccountError(payAccountUpdateError = PayAccountUpdateError(bankName = listOf(errorMessage)))
                                return false
                            }
                        }
                    }

                    is AdditionalInfoModel.WorkUiModel -> {
                        with(additionalInfoModel) {
                            // Work checks run in the order name, address, profession, wages. Wages
                            // is only tested for null, so any non-null value passes.
                            if (name.isNullOrEmpty()) {
                                additionalAdapter!!.setWorkError(workUpdateError = WorkUpdateError(name = listOf(errorMessage)))
                                return false
                            }
                            if (address.isNullOrEmpty()) {
                                additionalAdapter!!.setWorkError(workUpdateError = WorkUpdateError(address = listOf(errorMessage)))
                                return false
                            }
                            if (profession.isNullOrEmpty()) {
                                additionalAdapter!!.setWorkError(workUpdateError = WorkUpdateError(profession = listOf(errorMessage)))
                                return false
                            }
                            if (wages == null) {
                                additionalAdapter!!.setWorkError(workUpdateError = WorkUpdateError(wages = listOf(errorMessage)))
                                return false
                            }
                        }
                    }
                }
            }
        }

        // Reached only when no checked field is missing.
        return true
    }

    protected fun openGenderDialog() {
        // Unlike setGenderValue, the picked gender is shown by genderType.name with no phrase
        // lookup, and userModel stores genderType.type.
        GenderPickerBottomSheetDialog { genderType ->
            userModel = userModel.copy(gender = genderType.type)
            binding.sexInputLayout.input.setText(genderType.name)
        }.show(parentFragmentManager, GenderPickerBottomSheetDialog::class.java.simpleName)
    }

    /**
     * The adapter passes in the handler for the chosen city; the builder attaches it to the
     * picker.
     */
    override fun openCitiesDialog(completedListener: (city: CityModel) -> Unit) {
        CitiesPickerBottomSheetDialog.Builder()
            .listener(listener = completedListener)
            .build()
            .show(
                parentFragmentManager,
                CitiesPickerBottomSheetDialog::class.simpleName
            )
    }

    override fun openDatePickerDialog(completedListener: (date: String) -> Unit) {
        // Starts at the stored birthday, or today if there is none. This reads userModel, so it
        // needs a delivered user.
        val calendarDate: Calendar = userModel.dateOfBirth?.let { birthDate ->
            birthDate.convertBirthDayFormatToCal()
        } ?: Calendar.getInstance()


        DatePickerDialog(
            requireContext(),
            R.style.SpinnerDatePickerDialog,
            { _, year, month, dayOfMonth ->
                completedListener(convertToBirthDayFormat(dayOfMonth = dayOfMonth, month = month, year = year))
            },
            calendarDate.get(Calendar.YEAR),
            calendarDate.get(Calendar.MONTH),
            calendarDate.get(Calendar.DAY_OF_MONTH),
        ).apply {
            // No date after the current moment can be chosen.
            datePicker.maxDate = Date().time
            show()
        }
    }

    override fun openBanksDialog(completedListener: (bank: BankModel) -> Unit) {
        BanksPickerBottomSheetDialog(
            selectedListener = { bank -> completedListener(bank) }
        ).show(
            parentFragmentManager, BanksPickerBottomSheetDialog::class.simpleName
        )
    }

    override fun onDismiss() {
        closeFragment(4)
    }

    protected fun setDateOfBirthday(birthDay: String) {
        binding.birthDayInputLayout.input.setText(birthDay)
    }

    companion object {
        /**
         * Argument key shared by getInstance and onAttach.
         */
        private const val INFO_FROM = "info_from"
        /**
         * Stage names for createLoanViewModel.updateStage; STAGE_LEAD_CREATED is sent when a loan
         * comes back with an accepted status.
         */
        const val STAGE_INFO = "personal_information_next_button"
        const val STAGE_LEAD_CREATED = "lead_created"

        /**
         * Builds the fragment with the Parcelable argument that onAttach requires.
         */
        fun getInstance(infoFrom: InfoFrom): BaseAdditionalInfoFragment {
            return BaseAdditionalInfoFragment().apply {
                arguments = bundleOf(INFO_FROM to infoFrom)
            }
        }
    }
}
