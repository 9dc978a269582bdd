/*
 * Tests the settings screen reached from the main screen's settings card: email change with code
 * verification and resend timer, password change, the language flag, dark mode across a restart,
 * and log out with its confirmation dialog. settings signs in and returns the activity with the
 * SettingsFragment. signsIn checks the stored password through a raw HTTP sign-in rather than the
 * UI. idleFor moves the main looper's clock so timed UI can be checked without waiting.
 */
package mvg.dragonmoney.app.jobs

import android.content.res.Configuration
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import java.time.Duration
import mvg.dragonmoney.app.App
import mvg.dragonmoney.app.AppTest
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.models.UserState
import mvg.dragonmoney.app.presentation.ui.auth.AuthActivity
import mvg.dragonmoney.app.presentation.ui.auth.sign_in_up.SignInFragment
import mvg.dragonmoney.app.presentation.ui.dialogs.LogOutDialog
import mvg.dragonmoney.app.presentation.ui.main.MainActivity
import mvg.dragonmoney.app.presentation.ui.main.fragments.MainFragment
import mvg.dragonmoney.app.presentation.ui.settings.SettingsFragment
import mvg.dragonmoney.app.presentation.ui.settings.changePassword.ChangePasswordFragment
import mvg.dragonmoney.app.presentation.ui.settings.myEmail.MyEmailFragment
import mvg.dragonmoney.app.presentation.ui.settings.myEmail.VerifyEmailFragment
import mvg.dragonmoney.app.shared.DataStoreUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

class SettingsTest : AppTest() {
    private val phone = "+15550007777"

    /** Signed in as [phone] (an account without email) with the settings screen open. */
    private fun settings(): Pair<AppCompatActivity, SettingsFragment> {
        // Created only when missing, so a second settings call in the same test reuses the
        // account.
        if (backend.account(phone) == null) backend.createAccount(phone, "secret12")
        val main = next(launch(phone), MainActivity::class.java)
        main.top<MainFragment>().binding.mySettingsButtonLayout.cardLayout.performClick()
        // top's type is inferred as SettingsFragment from the return type.
        return main to main.top()
    }

    /**
     * Runs every main-looper task due within s seconds of looper time.
     */
    private fun idleFor(s: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s))

    /**
     * Posts the phone sign-in JSON straight to the backend, bypassing the app. It is true only for
     * HTTP 200, and use closes the response.
     */
    private fun signsIn(password: String) = OkHttpClient().newCall(
        Request.Builder().url(backend.url + "auth/sign-in/")
            .post("""{"email_or_phone":"$phone","password":"$password","type":"phone"}""".toRequestBody("application/json".toMediaType()))
            .build()
    ).execute().use { it.code == 200 }

    @Test
    fun `my email verifies a new address and its row shows the done mark`() {
        val (a, s) = settings()
        // The mark's GONE state is the condition for the user having loaded while the account has
        // no email.
        waitFor("user") { s.binding.myEmailButton.successImageView.visibility == View.GONE }
        s.binding.myEmailButton.parentLayout.performClick()
        a.top<MyEmailFragment>().binding.run { changeEmailLayout.input.setText("kim@example.com"); submitButton.performClick() }
        a.top<VerifyEmailFragment>().binding.run {
            codeInputLayout.input.setText(backend.outbox.last("kim@example.com")!!.code); submitButton.performClick()
        }
        // Verifying returns to the same SettingsFragment instance, not a new one.
        assertEquals(s, a.top<SettingsFragment>())
        waitFor("done mark") { s.binding.myEmailButton.successImageView.isShown }
        assertEquals("kim@example.com", backend.account(phone)!!.user.email)
    }

    @Test
    fun `change password makes the new password the one that signs in`() {
        val (a, s) = settings()
        s.binding.changePasswordButton.parentLayout.performClick()
        a.top<ChangePasswordFragment>().binding.run {
            currentPasswordInputLayout.input.setText("secret12"); newPasswordInputLayout.input.setText("newpass12")
            changePasswordButton.performClick()
        }
        assertEquals(s, a.top<SettingsFragment>())
        assertTrue(signsIn("newpass12"))
        // The old password must stop working, not just the new one start.
        assertFalse(signsIn("secret12"))
    }

    @Test
    fun `the language row shows the selected language's flag`() {
        // Stored before launch so the settings row reads it.
        DataStoreUtils.setSelectedLanguage("ru")
        with(settings().second.binding.languageButton) {
            waitFor("flag") { successImageView.isShown && successImageView.drawable != null }
            // The flag is identified by the drawable resource it was created from.
            assertEquals(R.drawable.ic_flag_ru, shadowOf(successImageView.drawable).createdFromResId)
        }
    }

    @Test
    fun `dark mode is stored, applied and shown again after a restart`() {
        val (a, s) = settings()
        assertFalse(s.binding.darkModeSwitchButton.isChecked)
        // Setting isChecked directly fires the switch's listener as a user toggle would.
        s.binding.darkModeSwitchButton.isChecked = true
        settle()
        assertTrue(App.instance.isDarkMode())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The activity's own configuration must switch to night, not only the stored flag.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, a.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        // Koin is stopped and App.onCreate run again, so startup reads the stored mode as after a
        // restart.
        stopKoin(); App.instance.onCreate()
        assertTrue(settings().second.binding.darkModeSwitchButton.isChecked)
    }

    @Test
    fun `log out asks first, then ends the session and the device's pushes at the backend and opens sign-in`() {
        // Stored before sign-in; the waitFor below requires it on the account once signed in.
        DataStoreUtils.setPushToken("push-token-1")
        val (a, s) = settings()
        waitFor("push token sent") { backend.account(phone)!!.user.pushToken == "push-token-1" }
        // The session token is kept to check whether the backend still holds it.
        val token = (DataStoreUtils.getUserState() as UserState.Logged).authToken
        fun dialog(): LogOutDialog {
            s.binding.logOutButton.parentLayout.performClick()
            waitFor("dialog") { (a.supportFragmentManager.findFragmentByTag("LogOutDialog") as? LogOutDialog)?.view != null }
            return a.supportFragmentManager.findFragmentByTag("LogOutDialog") as LogOutDialog
        }
        // Answering no must close the dialog and keep the session at the backend.
        dialog().binding.dialogLogOutNo.performClick()
        waitFor("dialog closed") { a.supportFragmentManager.findFragmentByTag("LogOutDialog") == null }
        assertTrue(token in backend.tokens)
        // Answering yes must drop the session token and the push token at the backend, clear the
        // stored state to NotLogged and open sign-in.
        dialog().binding.dialogLogOutYes.performClick()
        next(a, AuthActivity::class.java).top<SignInFragment>()
        assertFalse(token in backend.tokens)
        assertEquals(null, backend.account(phone)!!.user.pushToken)
        assertEquals(UserState.NotLogged, DataStoreUtils.getUserState())
    }

    @Test
    fun `a wrong code or current password shows the field error, the code is resent after the timer`() {
        val (a, s) = settings()
        s.binding.myEmailButton.parentLayout.performClick()
        a.top<MyEmailFragment>().binding.run { changeEmailLayout.input.setText("kim@example.com"); submitButton.performClick() }
        with(a.top<VerifyEmailFragment>().binding) {
            // A one-digit code, which the backend refuses as wrong.
            codeInputLayout.input.setText("1")
            submitButton.performClick()
            waitFor("code error") { codeInputLayout.inputParentLayout.error == "Wrong code" }
            assertFalse(resendCodeButton.isEnabled)
            // After 61 seconds of looper time the resend button is enabled.
            idleFor(61)
            assertTrue(resendCodeButton.isEnabled)
            val sent = backend.outbox.messages.size
            resendCodeButton.performClick()
            // A resend must add a message to the outbox, counted from before the tap.
            waitFor("new code") { backend.outbox.messages.size > sent }
            assertFalse(resendCodeButton.isEnabled)
            idleFor(2)
            // Two seconds into the new countdown, the label shows a time from 0:50 to 0:59.
            assertTrue(Regex("Resend code 0:5\\d").matches(resendCodeButton.text))
        }
        // Two backs leave the verify and email screens and return to settings.
        a.onBackPressed(); a.onBackPressed()
        a.top<SettingsFragment>().binding.changePasswordButton.parentLayout.performClick()
        with(a.top<ChangePasswordFragment>().binding) {
            currentPasswordInputLayout.input.setText("wrong123"); newPasswordInputLayout.input.setText("newpass12")
            changePasswordButton.performClick()
            waitFor("password error") { currentPasswordInputLayout.inputParentLayout.error == "Wrong password" }
        }
        // After the refused change, the original password still signs in.
        assertTrue(signsIn("secret12"))
    }
}
