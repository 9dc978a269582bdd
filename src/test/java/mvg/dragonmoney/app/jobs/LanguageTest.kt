/*
 * Checks switching the language from two places: the spinner in the sign-up toolbar and the
 * language screen under settings. Each waits for two languages, picks the second, Russian, and
 * waits for the screen's phrases to change. The first test also checks that the choice is stored
 * and kept on a new start.
 */
package mvg.dragonmoney.app.jobs

import android.widget.Spinner
import mvg.dragonmoney.app.presentation.ui.language.LanguageFragment
import mvg.dragonmoney.app.presentation.ui.main.MainActivity
import mvg.dragonmoney.app.presentation.ui.main.fragments.MainFragment
import mvg.dragonmoney.app.presentation.ui.settings.SettingsFragment
import mvg.dragonmoney.app.shared.DataStoreUtils
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * AuthScreensTest supplies signUpScreen, whose second value is the SignUpFragment.
 */
class LanguageTest : AuthScreensTest() {
    /**
     * The spinner's entries as text, in adapter order.
     */
    private fun Spinner.names() = (0 until adapter.count).map { adapter.getItem(it).toString() }

    @Test
    fun `the sign-up spinner switches the screen to the chosen language`() {
        val (_, up) = signUpScreen()
        with(up.binding) {
            val spinner = toolbarLayout.spinnerView
            waitFor("languages") { spinner.adapter?.count == 2 }
            assertEquals(listOf("English", "Русский"), spinner.names())
            // Index 1 is Russian in the list just checked.
            spinner.setSelection(1)
            waitFor("russian phrases") { createAccountTitleTextView.text == "Введите эл. почту или телефон" }
        }
        // The choice is stored as "ru".
        assertEquals("ru", DataStoreUtils.getSelectedLanguage())
        // Started again, sign-up keeps its own Russian texts under the sign-in screen's.
        with(signUpScreen().second.binding) {
            waitFor("russian phrases again") { createAccountTitleTextView.text == "Введите эл. почту или телефон" }
            // Lets pending updates run, so the other texts are read after they change.
            settle()
            assertEquals(listOf("Политика конфиденциальности", "Согласие на обработку данных", "Или"),
                listOf(privacyButton.text, agreementButton.text, socialMediaAuth.orSocialMedia.text).map { it.toString() })
        }
    }

    @Test
    fun `the settings language screen switches it and the settings below`() {
        backend.createAccount("ann@example.com", "secret12")
        val m = next(launch("ann@example.com"), MainActivity::class.java)
        m.top<MainFragment>().binding.mySettingsButtonLayout.cardLayout.performClick()
        val settings = m.top<SettingsFragment>()
        settings.binding.languageButton.parentLayout.performClick()
        with(m.top<LanguageFragment>().binding) {
            waitFor("languages") { spinnerView.adapter?.count == 2 }
            assertEquals(listOf("English", "Русский"), spinnerView.names())
            spinnerView.setSelection(1)
            waitFor("russian phrases") { titleTextView.text == "Выберите язык" }
            // Next leaves the language screen, and the settings screen beneath must then show its
            // Russian title.
            nextButton.performClick()
        }
        waitFor("settings in russian") { texts(settings.requireView()).contains("Мои настройки") }
    }
}
