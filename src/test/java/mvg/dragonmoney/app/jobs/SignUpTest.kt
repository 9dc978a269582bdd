/*
 * Holds AuthScreensTest, the helpers shared by the auth screen tests, and SignUpTest, which drives
 * registration. The first test takes a new email through sign-up, a refused code, a resend button
 * that unlocks only after 61 seconds of main-looper time, and a resent code read from
 * backend.outbox. It then checks that the backend marked the account active. The second test
 * submits invalid fields, checks that the server's error phrases land on the right inputs, and
 * checks that no resend timer was started.
 */
package mvg.dragonmoney.app.jobs

import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import mvg.dragonmoney.app.AppTest
import mvg.dragonmoney.app.data.models.http.AuthType
import mvg.dragonmoney.app.presentation.ui.auth.sign_in_up.SignInFragment
import mvg.dragonmoney.app.presentation.ui.auth.sign_in_up.SignUpFragment
import mvg.dragonmoney.app.presentation.ui.auth.verify.VerifySignUpFragment
import mvg.dragonmoney.app.presentation.ui.main.MainActivity
import mvg.dragonmoney.app.presentation.viewModels.AuthViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Helpers of the auth screen tests. */
abstract class AuthScreensTest : AppTest() {
    /** Launches and closes the sign-in screen, leaving sign-up on top. */
    fun signUpScreen(): Pair<AppCompatActivity, SignUpFragment> {
        val a = launch()
        // The toolbar's right text button on sign-in opens sign-up; top() then takes its type,
        // SignUpFragment, from the declared return type.
        a.top<SignInFragment>().binding.toolbarLayout.rightTextButton.performClick()
        return a to a.top()
    }

    /** Moves focus into [field] and out again, as leaving it does. */
    fun leave(field: EditText) {
        // Both calls are needed because the screen acts when a field loses focus, as with the
        // account check after the login is typed.
        field.requestFocus(); field.clearFocus()
    }

    /**
     * Advances Robolectric's main-looper clock by the given seconds, running delayed tasks that
     * fall due in that span, such as the resend countdown.
     */
    fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
}

class SignUpTest : AuthScreensTest() {
    @Test
    fun `a new email signs up, a wrong code is refused, a resent code logs in`() {
        val (a, up) = signUpScreen()
        with(up.binding) {
            waitFor("sign-up label before any check") { nextButton.text.toString() == "Sign up" }
            emailOrPhoneInputLayout.input.setText("new@example.com")
            leave(emailOrPhoneInputLayout.input)
            // Waiting until checkUserLiveData reports a missing account ensures the label asserted
            // next is the one shown after the check, not the default.
            waitFor("account check") { a.getViewModel<AuthViewModel>().checkUserLiveData.value?.exists == false }
            assertEquals("Sign up", nextButton.text.toString())
            passwordInputLayout.input.setText("secret12")
            confirmPasswordInputLayout.input.setText("secret12")
            privacyPolicyCheckBox.isChecked = true
            // With only the privacy box ticked the button is still disabled: both checkboxes are
            // required as well as the filled fields.
            assertFalse(nextButton.isEnabled)
            agreementCheckBox.isChecked = true
            nextButton.performClick()
        }
        with(a.top<VerifySignUpFragment>().binding) {
            waitFor("sent-to text") { subTitleTextView.text == "We have sent a verification code to new@example.com" }
            // The backend issues six-digit codes drawn from 100000 to 999999, so 000000 can never
            // match.
            codeInputLayout.input.setText("000000")
            submitButton.performClick()
            waitFor("code error") { codeInputLayout.inputParentLayout.error == "Wrong code" }
            // The resend button is locked right after the first send and unlocks once 61 seconds
            // pass on the looper clock.
            assertFalse(resendCodeButton.isEnabled)
            idleFor(61)
            assertTrue(resendCodeButton.isEnabled)
            // The outbox size before the click lets the wait below detect that a new message was
            // added.
            val sent = backend.outbox.messages.size
            resendCodeButton.performClick()
            waitFor("new code") { backend.outbox.messages.size > sent }
            // Five seconds after resending, the button is locked again, showing the countdown
            // restarted.
            idleFor(5)
            assertFalse(resendCodeButton.isEnabled)
            // The resend replaced the stored code, so the newest outbox message for this address
            // carries the code that will be accepted.
            codeInputLayout.input.setText(backend.outbox.last("new@example.com")!!.code)
            submitButton.performClick()
        }
        next(a, MainActivity::class.java)
        assertEquals(true, backend.account("new@example.com")!!.user.isActive)
    }

    @Test
    fun `a refused first send shows the server's field errors and starts no timer`() {
        val (a, up) = signUpScreen()
        with(up.binding) {
            emailOrPhoneInputLayout.input.setText("not-a-login")
            passwordInputLayout.input.setText("abc")
            confirmPasswordInputLayout.input.setText("abd")
            privacyPolicyCheckBox.isChecked = true
            agreementCheckBox.isChecked = true
            nextButton.performClick()
            // The mismatch error marks that the server's answer has been applied, so the other two
            // errors can be asserted at once.
            waitFor("field errors") { confirmPasswordInputLayout.inputParentLayout.error == "Passwords do not match" }
            assertEquals("Enter a valid email or phone", emailOrPhoneInputLayout.inputParentLayout.error)
            assertEquals("The password must have at least 6 characters", passwordInputLayout.inputParentLayout.error)
        }
        val vm = a.getViewModel<AuthViewModel>()
        // assertNotEquals(true, …) passes both for false and for a timer value that was never set.
        assertNotEquals(true, vm.timerLiveData.value)
        assertEquals(AuthType.PHONE, vm.authType)
    }
}
