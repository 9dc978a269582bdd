/*
 * Checks the sign-in flow end to end. Each test seeds an account in backend, launches the app and
 * drives the fragments' views with clicks and typed text. It finishes by passing the activity to
 * next with MainActivity, which is the test's way of expecting the main screen to open. The first
 * test covers login-button gating and the wrong-password phrase on SignInFragment. The second
 * covers how SignUpFragment switches to a login mode when the typed phone belongs to a known
 * account.
 */
package mvg.dragonmoney.app.jobs

import android.view.View
import mvg.dragonmoney.app.presentation.ui.auth.reset_password.ResetPasswordFragment
import mvg.dragonmoney.app.presentation.ui.auth.sign_in_up.SignInFragment
import mvg.dragonmoney.app.presentation.ui.auth.sign_in_up.SignUpFragment
import mvg.dragonmoney.app.presentation.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SignInTest : AuthScreensTest() {
    @Test
    fun `login needs both fields, shows the wrong-password phrase, then opens the main screen`() {
        backend.createAccount("ann@example.com", "secret12")
        val a = launch()
        a.top<SignInFragment>().binding.forgotPasswordButton.performClick()
        a.top<ResetPasswordFragment>()
        a.onBackPressed()
        with(a.top<SignInFragment>().binding) {
            // Back from the screen over it, sign-in keeps its own texts.
            assertEquals(listOf("Log in", "Forgot password?"), listOf(loginTitleTextView.text, forgotPasswordButton.text).map { it.toString() })
            // The login button stays disabled until both the login and the password fields hold
            // text; filling the login alone is not enough.
            assertFalse(loginButton.isEnabled)
            emailOrPhoneInputLayout.input.setText("ann@example.com")
            assertFalse(loginButton.isEnabled)
            passwordInputLayout.input.setText("wrong999")
            assertTrue(loginButton.isEnabled)
            loginButton.performClick()
            // The password does not match the seeded one, so the error appears only after the
            // sign-in request returns; the test waits for it rather than asserting at once.
            waitFor("password error") { passwordInputLayout.inputParentLayout.error == "Wrong password" }
            passwordInputLayout.input.setText("secret12")
            loginButton.performClick()
        }
        next(a, MainActivity::class.java)
    }

    @Test
    fun `create account goes back to sign-up, which logs an existing account in`() {
        backend.createAccount("+2348011112222", "secret12")
        val a = launch()
        a.top<SignInFragment>().binding.createAccountButton.performClick()
        with(a.top<SignUpFragment>().binding) {
            emailOrPhoneInputLayout.input.setText("+2348011112222")
            // Leaving the field is what starts the existing-account check; the forgot-password
            // button showing up is taken as the sign that login mode is on.
            leave(emailOrPhoneInputLayout.input)
            waitFor("login mode") { forgotPasswordButton.visibility == View.VISIBLE }
            // In login mode the sign-up-only group is hidden and the next button reads "Sign in",
            // so the same button now logs in.
            assertEquals(View.GONE, signUpViewGroup.visibility)
            assertEquals("Sign in", nextButton.text.toString())
            passwordInputLayout.input.setText("secret12")
            assertTrue(nextButton.isEnabled)
            nextButton.performClick()
        }
        next(a, MainActivity::class.java)
    }
}
