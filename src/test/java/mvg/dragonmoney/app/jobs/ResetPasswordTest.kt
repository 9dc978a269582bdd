/*
 * Walks the reset-password flow from the sign-in screen. An unknown login is refused on the entry
 * form without starting the resend timer. A wrong SMS code is refused, and so is a confirmation
 * that differs from the new password. The matching pair must set the backend's password and open
 * MainActivity. The base class is AuthScreensTest rather than AppTest, unlike the other tests in
 * this package.
 */
package mvg.dragonmoney.app.jobs

import mvg.dragonmoney.app.presentation.ui.auth.reset_password.ResetPasswordEnterFragment
import mvg.dragonmoney.app.presentation.ui.auth.reset_password.ResetPasswordFragment
import mvg.dragonmoney.app.presentation.ui.auth.sign_in_up.SignInFragment
import mvg.dragonmoney.app.presentation.ui.auth.verify.VerifyResetPasswordFragment
import mvg.dragonmoney.app.presentation.ui.main.MainActivity
import mvg.dragonmoney.app.presentation.viewModels.AuthViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ResetPasswordTest : AuthScreensTest() {
    @Test
    fun `a phone gets a code, a wrong one and a mismatch are refused, the new password is set`() {
        val phone = "+2348011112222"
        backend.createAccount(phone, "oldpass12")
        val a = launch()
        a.top<SignInFragment>().binding.forgotPasswordButton.performClick()
        with(a.top<ResetPasswordFragment>().binding) {
            emailOrPhoneInputLayout.input.setText("nobody@example.com")
            submitButton.performClick()
            waitFor("unknown login") { emailOrPhoneInputLayout.inputParentLayout.error == "No account with this login" }
            // Null or false both pass, so only a started timer fails.
            assertNotEquals(true, a.getViewModel<AuthViewModel>().timerLiveData.value)
            emailOrPhoneInputLayout.input.setText(phone)
            submitButton.performClick()
        }
        with(a.top<VerifyResetPasswordFragment>().binding) {
            waitFor("sent-to text") { subTitleTextView.text == "We have sent an SMS with a code to $phone" }
            // Resend is disabled right after a code has been sent.
            assertFalse(resendCodeButton.isEnabled)
            codeInputLayout.input.setText("111111")
            submitButton.performClick()
            waitFor("code error") { codeInputLayout.inputParentLayout.error == "Wrong code" }
            // The last code the backend's outbox holds for this phone.
            codeInputLayout.input.setText(backend.outbox.last(phone)!!.code)
            submitButton.performClick()
        }
        with(a.top<ResetPasswordEnterFragment>().binding) {
            enterNewPasswordInputLayout.input.setText("newpass12")
            // The confirmation differs by one character so that only the mismatch check can fail.
            confirmPasswordInputLayout.input.setText("newpass13")
            changePasswordButton.performClick()
            waitFor("mismatch") { confirmPasswordInputLayout.inputParentLayout.error == "Passwords do not match" }
            confirmPasswordInputLayout.input.setText("newpass12")
            changePasswordButton.performClick()
        }
        next(a, MainActivity::class.java)
        // The password is checked on the backend after the flow has moved to MainActivity.
        assertEquals("newpass12", backend.account(phone)!!.password)
    }
}
