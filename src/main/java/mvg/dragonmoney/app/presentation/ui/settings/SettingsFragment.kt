/*
 * Settings screen that links its rows to the language, email and password screens, a logout dialog
 * and a dark-mode switch, and fills its labels with translated phrases. On view creation the
 * observers are registered before the view model is asked for the user, the selected language and
 * the phrases. The view model's LiveData then drives the email check mark, the language icon and
 * every text label. When refreshPhrases is called, the language and phrases are fetched again, so
 * the same observers redraw the screen.
 */
package mvg.dragonmoney.app.presentation.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Observer
import kotlinx.coroutines.runBlocking
import mvg.dragonmoney.app.App
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.data.models.http.LanguageResponseModel
import mvg.dragonmoney.app.data.models.http.UserModel
import mvg.dragonmoney.app.databinding.FragmentSettingsBinding
import mvg.dragonmoney.app.presentation.root.BaseFragment
import mvg.dragonmoney.app.presentation.ui.dialogs.LogOutDialog
import mvg.dragonmoney.app.presentation.ui.language.LanguageFragment
import mvg.dragonmoney.app.presentation.ui.settings.changePassword.ChangePasswordFragment
import mvg.dragonmoney.app.presentation.ui.settings.myEmail.EmailVerifyFrom
import mvg.dragonmoney.app.presentation.ui.settings.myEmail.MyEmailFragment
import mvg.dragonmoney.app.presentation.viewModels.SettingsViewModel
import mvg.dragonmoney.app.shared.forWhileDisable
import mvg.dragonmoney.app.shared.openFragment
import mvg.dragonmoney.app.shared.setLocalizationImageBySelectedLang
import mvg.dragonmoney.app.shared.setupToolbar
import mvg.dragonmoney.app.shared.core.setPhraseOnText
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment : BaseFragment<FragmentSettingsBinding>(R.layout.fragment_settings) {
    /**
     * The view model is supplied by Koin and scoped to this fragment.
     */
    private val settingsViewModel : SettingsViewModel by viewModel()

    companion object{
        fun getInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initViewModel()
        initPhrases()
        settingsViewModel.getUser()
        settingsViewModel.getSelectedLanguage()
    }

    private fun initView() {
        with(binding) {
            setupToolbar(toolbarLayout, menuRes = R.menu.chat_menu, onMenuItemClick = {
                // The link is resolved synchronously before it is opened in a browser
                val url = runBlocking { getUrl(this@SettingsFragment) }
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            })

            languageButton.parentLayout.setOnClickListener {
                it.forWhileDisable()
                val fragment = LanguageFragment.getInstance()
                // Each row adds its screen to the back stack, so Back returns to this settings
                // screen.
                this@SettingsFragment.openFragment(fragment, addToBackStack = true)
            }
            // The logout row opens a dialog instead of another screen, so its arrow icon is
            // hidden.
            logOutButton.arrowIconImageView.visibility = View.GONE
            logOutButton.parentLayout.setOnClickListener {
                it.forWhileDisable()
                // The view model's logOut is called only from the dialog's listener, never
                // directly from this click.
                val logOutDialog = LogOutDialog.Builder().listener { settingsViewModel.logOut() }.build()
                logOutDialog.show(
                    parentFragmentManager,
                    LogOutDialog::class.simpleName
                )
            }

            myEmailButton.parentLayout.setOnClickListener {
                it.forWhileDisable()
                // EmailVerifyFrom.SETTINGS tells the email screen which flow it was opened from.
                val fragment = MyEmailFragment.getInstance(EmailVerifyFrom.SETTINGS)
                this@SettingsFragment.openFragment(fragment, addToBackStack = true)
            }

            changePasswordButton.parentLayout.setOnClickListener {
                it.forWhileDisable()
                val fragment = ChangePasswordFragment.getInstance()
                this@SettingsFragment.openFragment(fragment, addToBackStack = true)
            }

            // The stored value is set before the listener is attached, so this initial assignment
            // does not fire it and re-apply the theme.
            darkModeSwitchButton.isChecked = App.instance.isDarkMode()
            darkModeSwitchButton.setOnCheckedChangeListener { _, isChecked ->
                if (isVisible && isAdded) {
                    App.instance.setDarkMode(isChecked)
                    // For example, checked gives MODE_NIGHT_YES and unchecked gives MODE_NIGHT_NO.
                    // The same value goes to the view model and to AppCompatDelegate.
                    val nightMode = if (isChecked) {
                        AppCompatDelegate.MODE_NIGHT_YES
                    } else {
                        AppCompatDelegate.MODE_NIGHT_NO
                    }
                    settingsViewModel.setAppThemeMode(nightMode)
                    // setDefaultNightMode changes the process-wide default. applyDayNight then
                    // makes the current activity apply it immediately.
                    AppCompatDelegate.setDefaultNightMode(nightMode)
                        baseActivity.delegate.applyDayNight()
                }
            }
        }
    }

    /**
     * Whenever a selected language arrives, the check mark is made visible and its image is set
     * for that language.
     */
    private val selectedLanguageObserver = Observer<LanguageResponseModel> {
        with(binding) {
            languageButton.successImageView.visibility = View.VISIBLE
            it.setLocalizationImageBySelectedLang(languageButton.successImageView)
        }
    }

    private val userObserver = Observer<UserModel> {
        with(binding) {
            // A null or empty email hides the check mark. Any other value shows it.
            myEmailButton.successImageView.visibility = if (it.email.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }


    private fun initViewModel() {

        // Observers shared through the base fragment are attached first, then this screen's own
        // three streams.
        setupObservers(settingsViewModel)

        settingsViewModel.phrasesFlow.observe(viewLifecycleOwner, phrasesObserver)
        settingsViewModel.userFlow.observe(viewLifecycleOwner, userObserver)
        settingsViewModel.selectedLanguageLiveData.observe(viewLifecycleOwner, selectedLanguageObserver)

    }


    private fun initPhrases() {
        // These keys must match the ones read in phrasesObserver. A key that is missing here
        // leaves its label unfilled by this request.
        settingsViewModel.getPhrases(
            listOf("homepage", "my_settings", "my_email", "change_password", "language", "dark_mode", "log_out")
        )
    }

    /**
     * Each phrase key is routed to one view, so the whole screen is relabelled from a single map.
     */
    override val phrasesObserver = Observer<HashMap<String, String>> {
        with(binding) {
            it.setPhraseOnText("homepage", toolbarLayout.titleAndButtonTextView)
            it.setPhraseOnText("my_settings", titleTextView)
            it.setPhraseOnText("change_password", changePasswordButton.buttonTitleTextView)
            it.setPhraseOnText("my_email", myEmailButton.buttonTitleTextView)
            it.setPhraseOnText("language", languageButton.buttonTitleTextView)
            it.setPhraseOnText("dark_mode", darkModeTitleTextView)
            it.setPhraseOnText("log_out", logOutButton.buttonTitleTextView)
        }
    }

    override fun refreshPhrases() {
        // The selected language is re-fetched before the phrases, so both the icon and the labels
        // follow a language change.
        settingsViewModel.getSelectedLanguage()
        initPhrases()
    }
}
