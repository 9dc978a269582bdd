/*
 * Runs the home screen's loan calculator and its navigation tiles. On view creation it wires the
 * toolbar and tile clicks, subscribes to MainViewModel and the activity-shared
 * CreateLoanViewModel, and asks MainViewModel to load phrases and settings. When that map arrives,
 * initializerMainPageObserver caches texts, limits, steps and preset values in fields, and then
 * submitAppSettings sizes the seek bars and applies the red preset. Seek bar progress maps to
 * selectedAmount and selectedTerm as minimum plus progress times step, and releasing a bar or
 * tapping a preset requests the repayment figure. Notification counts drive a toolbar badge, and a
 * local "push" broadcast, registered only between onResume and onPause, reloads them.
 */
package mvg.dragonmoney.app.presentation.ui.main.fragments

import android.app.Activity.RESULT_OK
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import kotlinx.coroutines.runBlocking
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.data.models.http.UserModel
import mvg.dragonmoney.app.databinding.FragmentMainBinding
import mvg.dragonmoney.app.presentation.root.BaseFragment
import mvg.dragonmoney.app.presentation.ui.auth.phone.PhoneFragment
import mvg.dragonmoney.app.presentation.ui.create_loan.ActiveUserType
import mvg.dragonmoney.app.presentation.ui.create_loan.InfoFrom
import mvg.dragonmoney.app.presentation.ui.cards.MyCardsFragment
import mvg.dragonmoney.app.presentation.ui.dialogs.UpdateAppDialog
import mvg.dragonmoney.app.presentation.ui.loans.MyLoansFragment
import mvg.dragonmoney.app.presentation.ui.notification.NotificationCenterFragment
import mvg.dragonmoney.app.presentation.ui.settings.SettingsFragment
import mvg.dragonmoney.app.presentation.ui.settings.myEmail.EmailVerifyFrom
import mvg.dragonmoney.app.presentation.ui.settings.myEmail.MyEmailFragment
import mvg.dragonmoney.app.presentation.ui.userProfile.UserProfileFragment
import mvg.dragonmoney.app.presentation.ui.userProfile.myInfo.MyInfoFragment
import mvg.dragonmoney.app.presentation.viewModels.CreateLoanViewModel
import mvg.dragonmoney.app.presentation.viewModels.MainViewModel
import mvg.dragonmoney.app.shared.calculateDate
import mvg.dragonmoney.app.shared.calculateDateForServer
import mvg.dragonmoney.app.shared.convertToDecimalAmount
import mvg.dragonmoney.app.shared.forWhileDisable
import mvg.dragonmoney.app.shared.openFragment
import mvg.dragonmoney.app.shared.setupToolbar
import mvg.dragonmoney.app.shared.core.setAmountOnText
import mvg.dragonmoney.app.shared.core.setPhraseOnText
import mvg.dragonmoney.app.shared.core.setTermOnText
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * All numeric calculator fields start at zero and keep that value until the settings map is
 * delivered, which is why the seek bar arithmetic is only reached through
 * initializerMainPageObserver.
 */
class MainFragment : BaseFragment<FragmentMainBinding>(R.layout.fragment_main) {

    /**
     * Re-requests the whole page, so a phrase refresh runs initializerMainPageObserver and
     * submitAppSettings again, which puts the seek bars back on the red preset.
     */
    override fun refreshPhrases() {
        initMainPage()
    }

    /**
     * Created on the first notification emission and reused afterwards, so attach and detach
     * always act on the same badge instance.
     */
    private var badgeDrawable: BadgeDrawable? = null

    /**
     * Derived from seek bar progress in updateCalculatedAmountText and updateCalculatedTermText;
     * the Get money button sends these values to the shared model.
     */
    var selectedAmount = 0L
    var selectedTerm = 0

    /**
     * Steps come from the "amount_step" and "term_step" settings and are the divisor in every
     * progress conversion, so they must be non-zero: integer division by zero throws
     * ArithmeticException.
     */
    private var stepProgressCalcAmount = 0L
    private var stepProgressCalcTerm = 0
    /**
     * Preset values for the yellow and red buttons; they are converted to seek bar positions by
     * calculateByYellowParam and calculateByRedParam.
     */
    private var amountYellowButton = 0L
    private var amountRedButton = 0L
    private var termYellowButton = 0
    private var termRedButton = 0
    /**
     * Koin scopes mainViewModel to this fragment, while sharedViewModel scopes createLoanViewModel
     * to the host activity, so later loan screens see the amount and term set here.
     */
    private val mainViewModel: MainViewModel by viewModel()

    private val createLoanViewModel: CreateLoanViewModel by sharedViewModel()

    private var currencySymbol: String = ""

    private var freeDays = 0

    /**
     * A missing term key falls back to 0, but a present value that is not an integer makes toInt
     * throw NumberFormatException inside the observer.
     */
    private var minAmount = 0L
    private var minTerm = 0
    private var maxAmount = 0L
    private var maxTerm = 0
    private var percent = 0.0f

    /**
     * Localized fragments are cached here so labels built later, such as preset captions and the
     * repayment line, don't need the phrase map.
     */
    private var forText: String = ""
    private var daysText: String = ""
    private var untilText: String = ""
    private var yourReturnedText: String = ""
    /**
     * Due-date text for the current term; it is written only by updateCalculatedTermText and read
     * when a repayment result arrives.
     */
    private var termFormatText: String = ""

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created; any result other than RESULT_OK calls checkUpdate again.
     */
    private val updateFlowResultLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
        ) { result ->
            if (result.resultCode != RESULT_OK) {
                checkUpdate()
            }
        }

    /**
     * Any emitted string opens UpdateAppDialog; the value itself is not used.
     */
    private val updateAppObserver = Observer<String> {
        UpdateAppDialog().show(
            parentFragmentManager,
            UpdateAppDialog::class.simpleName
        )
    }

    /**
     * Left empty: the page's texts arrive through initializerMainPageObserver instead.
     */
    override val phrasesObserver = Observer<HashMap<String, String>> {
    }

    companion object {
        fun getInstance(): MainFragment {
            return MainFragment()
        }

        /**
         * Stage key passed to updateStage when Get money is tapped.
         */
        const val STAGE_NAME = "get_loan_button"
    }

    /**
     * A user with a null customerLevel leaves freeDays and the level row as they were; otherwise
     * the row is shown with the level's name.
     */
    private val userObserver = Observer<UserModel> {
        when (it.customerLevel) {
            null -> return@Observer
            else -> {
                freeDays = it.freeDays ?: 0
                binding.loanCalculatorLayout.costumerLvlLayout.visibility = View.VISIBLE
                binding.loanCalculatorLayout.customerLvlTextView.text =
                    it.customerLevel!!.name
            }
        }
    }

    /**
     * Every progress step recomputes selectedAmount and its label, but the repayment request waits
     * for onStopTrackingTouch, so a drag sends a single request when the bar is released.
     */
    private val amountSeekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            updateCalculatedAmountText()
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            getPercentRequest(selectedAmount.toInt(), selectedTerm)
        }
    }
    /**
     * Same split as the amount listener: labels follow each step, and the request is sent on
     * release using both current selections.
     */
    private val termSeekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            updateCalculatedTermText()
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            getPercentRequest(selectedAmount.toInt(), selectedTerm)
        }
    }

    /**
     * One map carries both phrases and settings. Texts and numeric limits are cached first, and
     * submitAppSettings runs last because it divides by the steps and reads the limits and presets
     * set here.
     */
    private val initializerMainPageObserver = Observer<HashMap<String, String>> { phrases ->
        binding.loanCalculatorLayout.apply {
            phrases.setPhraseOnText("get_a_loan", titleTextView)
            phrases.setPhraseOnText("set_repayment_date", setALoanTermTitleTextView)
            phrases.setPhraseOnText("customer_level", customerLvlTitleTextView)
            phrases.setPhraseOnText("set_loan_amount", setALoanTitleTextView)
            phrases.setPhraseOnText("set_repayment_date", setALoanTermTitleTextView)
        }
        phrases.setPhraseOnText("get_money", binding.getMoneyButton)
        phrases.setPhraseOnText("my_info", binding.myInfoButtonLayout.buttonTextView)
        phrases.setPhraseOnText("my_loans", binding.myLoansButtonLayout.buttonTextView)
        phrases.setPhraseOnText("my_settings", binding.mySettingsButtonLayout.buttonTextView)
        phrases.setPhraseOnText("my_cards", binding.myCardsButtonLayout.buttonTextView)
        // The "middle_line" phrase becomes the word between amount and term on the preset
        // captions, for example "5000 <middle_line> 14 <days>".
        forText = phrases["middle_line"] ?: ""
        daysText = phrases["days"] ?: ""
        untilText = phrases["until"] ?: ""
        yourReturnedText = phrases["you_return"] ?: ""
        minAmount = convertToDecimalAmount(phrases["min_amount"])
        maxAmount = convertToDecimalAmount(phrases["max_amount"])
        minTerm = phrases["min_term"]?.toInt() ?: 0
        maxTerm = phrases["max_term"]?.toInt() ?: 0
        percent = phrases["percent"]?.toFloat() ?: 0.0f
        amountYellowButton = convertToDecimalAmount(phrases["preset_button1_amount"])
        termYellowButton = phrases["preset_button1_term"]?.toInt() ?: 0
        amountRedButton = convertToDecimalAmount(phrases["preset_button2_amount"])
        termRedButton = phrases["preset_button2_term"]?.toInt() ?: 0
        currencySymbol = phrases["currency_symbol"] ?: ""
        // A missing "amount_step" or "term_step" defaults to "0", which leaves a zero divisor for
        // submitAppSettings.
        stepProgressCalcAmount = convertToDecimalAmount(phrases["amount_step"] ?: "0")
        stepProgressCalcTerm = (phrases["term_step"] ?: "0").toInt()
        binding.loanCalculatorLayout.apply {
            // The limit labels under the bars come from the raw map entries through the shared
            // text helpers rather than from the parsed fields.
            phrases.setTermOnText("min_term", daysText, minTermTextView)
            phrases.setTermOnText("max_term", daysText, maxTermTextView)
            phrases.setAmountOnText("min_amount", minAmountTextView)
            phrases.setAmountOnText("max_amount", maxAmountTextView)
        }
        submitAppSettings()
    }

    /**
     * Chooses the screen that follows Get money from the active contact type the create-loan model
     * reports; every branch pushes onto the back stack so Back returns to the calculator, and
     * values not listed open nothing.
     */
    private val isPhoneOrEmailActiveObserver = Observer<ActiveUserType> {
        when (it) {
            ActiveUserType.PHONE -> {
                this@MainFragment.openFragment(
                    PhoneFragment.getInstance(),
                    addToBackStack = true
                )
            }

            ActiveUserType.EMAIL -> {
                this@MainFragment.openFragment(
                    MyEmailFragment.getInstance(EmailVerifyFrom.GET_MONEY),
                    addToBackStack = true
                )
            }

            ActiveUserType.BOTH -> {
                this@MainFragment.openFragment(
                    MyInfoFragment.getInstance(InfoFrom.GET_MONEY),
                    addToBackStack = true
                )
            }

            ActiveUserType.NONE -> {
                this@MainFragment.openFragment(
                    MyEmailFragment.getInstance(EmailVerifyFrom.GET_MONEY_NOT_ACTIVE),
                    addToBackStack = true
                )
            }

            else -> {}
        }
    }

    /**
     * The badge is built before the null check, so it exists even if the first emission is null. A
     * positive count attaches it to the notification menu item and zero or less detaches it; for
     * example 3 shows "3", and a later 0 removes the badge.
     */
    private val notificationsObserver = Observer<Int?> {
        if (badgeDrawable == null) {
            badgeDrawable = BadgeDrawable.create(requireContext()).apply {
                backgroundColor = Color.RED
                badgeTextColor = Color.WHITE
            }
        }
        when (it) {
            null -> return@Observer
            else -> {
                badgeDrawable?.number = it
                if (it > 0) {
                    BadgeUtils.attachBadgeDrawable(
                        badgeDrawable!!,
                        binding.toolbarLayout.toolbarView,
                        R.id.notification_center
                    )
                } else {
                    BadgeUtils.detachBadgeDrawable(
                        badgeDrawable,
                        binding.toolbarLayout.toolbarView,
                        R.id.notification_center
                    )
                }
            }
        }
    }

    /**
     * Only the "push" action triggers a notification reload; the intent's extras are ignored.
     */
    private val localBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.action == "push") {
                mainViewModel.getNotification()
            }
        }
    }

    /**
     * Observers are attached before initMainPage starts loading, and the tiles are wired before
     * any data arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initMainViewModel()
        initCreateLoanViewModel()
        initMainPage()
        checkUpdate()
        updateBellCounter()
    }

    /**
     * Another fragment can post the "update_bell_counter" result to refresh the badge; the key and
     * the bundle are not inspected.
     */
    private fun updateBellCounter() {
        setFragmentResultListener(
            "update_bell_counter"
        ) { _, _ ->
            mainViewModel.getNotification()
        }
    }

    /**
     * Requests two key lists, one of phrases for UI texts and one of calculator settings; the
     * combined result is delivered through initializerMainPageLiveData. The list asks for "for",
     * but the preset captions read "middle_line".
     */
    private fun initMainPage() {
        val phrases: List<String> = listOf(
            "get_a_loan",
            "customer_level",
            "set_loan_amount",
            "set_repayment_date",
            "days",
            "for",
            "you_return",
            "until",
            "get_money",
            "the_probability_of_getting_loan",
            "add_my_info",
            "my_info",
            "my_cards",
            "my_loans",
            "my_settings",
            "middle_line"
        )

        val settings: List<String> = listOf(
            "min_amount",
            "max_amount",
            "percent",
            "min_term",
            "max_term",
            "preset_button1_amount",
            "preset_button1_term",
            "preset_button2_amount",
            "preset_button2_term",
            "currency_symbol",
            "percent_settings",
            "term_step",
            "amount_step"
        )

        mainViewModel.initMainPage(phrases, settings)
    }

    /**
     * After the observers are registered, three requests start at once: notification count, FCM
     * token upload and the update check, whose result reaches updateAppObserver.
     */
    private fun initMainViewModel() {
        setupObservers(mainViewModel)
        mainViewModel.phrasesFlow.observe(viewLifecycleOwner, phrasesObserver)
        mainViewModel.userFlow.observe(viewLifecycleOwner, userObserver)
        mainViewModel.initializerMainPageLiveData.observe(
            viewLifecycleOwner,
            initializerMainPageObserver
        )
        mainViewModel.notificationsLiveData.observe(viewLifecycleOwner, notificationsObserver)
        mainViewModel.updateAppLiveData.observe(viewLifecycleOwner, updateAppObserver)
        mainViewModel.getNotification()
        mainViewModel.sendFCMTokenToServer()
        mainViewModel.getUpdate()
    }

    /**
     * isPhoneOrEmailActive returns the LiveData observed for navigation, and getProcessStages is
     * requested as soon as the view exists.
     */
    private fun initCreateLoanViewModel() {
        setupObservers(createLoanViewModel)

        createLoanViewModel.isPhoneOrEmailActive()
            .observe(
                viewLifecycleOwner,
                isPhoneOrEmailActiveObserver
            )
        createLoanViewModel.getProcessStages()
    }

    private fun initView() {
        setupToolbar(
            toolbarLayout = binding.toolbarLayout,
            menuRes = R.menu.chat_menu,
            isBackArrowVisible = true,
            isMenuVisible = true,
            onMenuItemClick = {
                when (it.itemId) {
                    R.id.actionSupport -> {
                        // The support URL is resolved synchronously before opening the browser
                        val url = runBlocking { mainViewModel.getSupportUrl() }
                        // startActivity throws ActivityNotFoundException if no installed app
                        // handles the parsed URL.
                        val i = Intent(Intent.ACTION_VIEW)
                        i.data = Uri.parse(url)
                        startActivity(i)
                    }

                    R.id.notification_center -> {
                        this@MainFragment.openFragment(
                            NotificationCenterFragment.getInstance(),
                            addToBackStack = true
                        )
                    }
                }
            },
            isNotificationVisible = true
        )

        binding.myLoansButtonLayout.apply {
            buttonIcImageView.setImageResource(R.drawable.ic_my_loans)
            cardLayout.setOnClickListener {
                forWhileDisable(it)
                this@MainFragment.openFragment(
                    MyLoansFragment.getInstance(),
                    addToBackStack = true
                )
            }
        }


        binding.myInfoButtonLayout.apply {
            buttonIcImageView.setImageResource(R.drawable.ic_my_data)
            cardLayout.setOnClickListener {
                forWhileDisable(it)
                this@MainFragment.openFragment(
                    UserProfileFragment.getInstance(),
                    addToBackStack = true
                )
            }
        }

        // The amount is sent as a plain string, and the term in days is turned into a server date
        // by calculateDateForServer before getUserData and updateStage run.
        binding.getMoneyButton.apply {
            setOnClickListener {
                forWhileDisable(it)
                createLoanViewModel.setSelectedAmount(selectedAmount.toString())
                createLoanViewModel.setSelectedTerm(calculateDateForServer(selectedTerm))
                createLoanViewModel.getUserData()
                createLoanViewModel.updateStage(STAGE_NAME)
            }
        }
        binding.mySettingsButtonLayout.apply {
            buttonIcImageView.setImageResource(R.drawable.ic_settings)
            cardLayout.setOnClickListener {
                forWhileDisable(it)
                this@MainFragment.openFragment(
                    SettingsFragment.getInstance(),
                    addToBackStack = true
                )
            }
        }

        binding.myCardsButtonLayout.apply {
            buttonIcImageView.setImageResource(R.drawable.ic_my_cards)
            cardLayout.setOnClickListener {
                forWhileDisable(it)
                this@MainFragment.openFragment(
                    MyCardsFragment.getInstance(),
                    addToBackStack = true
                )
            }
        }

        binding.myLoansButtonLayout.buttonIcImageView.setImageResource(R.drawable.ic_my_loans)
    }

    /**
     * Bar length is the number of steps between the limits; for example min 1000, max 10000 and
     * step 500 give max 18, and terms 7 to 30 with step 1 give 23. Listeners are attached before
     * calculateByRedParam moves the bars, so the labels and selections update through
     * onProgressChanged.
     */
    private fun submitAppSettings() {
        binding.loanCalculatorLayout.amountSeekBar.apply {
            setOnSeekBarChangeListener(amountSeekBarListener)
            max = ((maxAmount - minAmount) / stepProgressCalcAmount).toInt()
        }
        binding.loanCalculatorLayout.termSeekBar.apply {
            setOnSeekBarChangeListener(termSeekBarListener)
            max = (maxTerm - minTerm) / stepProgressCalcTerm
        }
        binding.loanCalculatorLayout.yellowButton.apply {
            text = "${convertToDecimalAmount(amountYellowButton)} $forText $termYellowButton $daysText"
            setOnClickListener {
                forWhileDisable(it)
                calculateByYellowParam()
            }
        }
        binding.loanCalculatorLayout.redButton.apply {
            text = "${convertToDecimalAmount(amountRedButton)} $forText $termRedButton $daysText"
            setOnClickListener {
                forWhileDisable(it)
                calculateByRedParam()
            }
        }
        // calculateByRedParam already requests using the preset values; the next call requests
        // again using selectedAmount and selectedTerm as derived from progress.
        calculateByRedParam()
        getPercentRequest(selectedAmount.toInt(), selectedTerm)
    }

    /**
     * Example: minTerm 7, step 1 and progress 5 give selectedTerm 12, and that day count is also
     * turned into the due-date text.
     */
    private fun updateCalculatedTermText() {
        selectedTerm =
            (minTerm + binding.loanCalculatorLayout.termSeekBar.progress * stepProgressCalcTerm)
        termFormatText = selectedTerm.calculateDate()
        binding.loanCalculatorLayout.loanTotalTermTextView.text =
            "$selectedTerm $daysText"
    }

    /**
     * Example: minAmount 1000, step 500 and progress 4 give selectedAmount 3000, shown after the
     * currency symbol.
     */
    private fun updateCalculatedAmountText() {
        selectedAmount =
            minAmount + binding.loanCalculatorLayout.amountSeekBar.progress * stepProgressCalcAmount
        binding.loanCalculatorLayout.loanTotalSumTextView.text =
            "$currencySymbol ${convertToDecimalAmount(selectedAmount)}"
    }

    /**
     * Progress is (preset minus minimum) divided by step, truncated; for example amount 5000,
     * minimum 1000 and step 500 give 8. If the bar already sits on that position, SeekBar calls no
     * onProgressChanged, so the labels and selections stay as they were.
     */
    fun calculateByRedParam() {
        binding.loanCalculatorLayout.apply {
            amountSeekBar.progress =
                ((amountRedButton - minAmount) / stepProgressCalcAmount).toInt()
            termSeekBar.progress = (termRedButton - minTerm) / stepProgressCalcTerm
        }
        // The request uses the preset numbers directly rather than the values derived from
        // progress.
        getPercentRequest(amountRedButton.toInt(), termRedButton)
    }

    /**
     * Same conversion as the red preset, using the yellow button's amount and term.
     */
    fun calculateByYellowParam() {
        binding.loanCalculatorLayout.apply {
            amountSeekBar.progress =
                ((amountYellowButton - minAmount) / stepProgressCalcAmount).toInt()
            termSeekBar.progress = (termYellowButton - minTerm) / stepProgressCalcTerm
        }
        getPercentRequest(amountYellowButton.toInt(), termYellowButton)
    }

    /**
     * Each call observes a fresh LiveData from getLoanPercent tied to viewLifecycleOwner, so
     * earlier observers stay attached until the view is destroyed. The due date shown is whatever
     * termFormatText held when the result arrived.
     */
    private fun getPercentRequest(amount: Int, term: Int) {
        mainViewModel.getLoanPercent(amount, term).observe(viewLifecycleOwner) { loanCalculatedModel ->
            binding.loanCalculatorLayout.calculatedResultTextView.text =
                "$yourReturnedText $currencySymbol${convertToDecimalAmount(loanCalculatedModel.totalPercent.toLong())} $untilText $termFormatText"
        }
    }

    /**
     * Registered here and removed in onPause, so "push" broadcasts are handled only while the
     * fragment is resumed, and each registration is matched by exactly one unregister.
     */
    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            localBroadcastReceiver, IntentFilter("push")
        )
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(
            localBroadcastReceiver
        )
    }

    private fun checkUpdate() {}
}
