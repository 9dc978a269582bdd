/*
 * Checks the activity's Back handling across the auth screens. From reset password it returns to
 * sign-in, and a second press returns to sign-up, the screen beneath sign-in.
 */
package mvg.dragonmoney.app.jobs

import mvg.dragonmoney.app.AppTest
import mvg.dragonmoney.app.presentation.ui.auth.reset_password.ResetPasswordFragment
import mvg.dragonmoney.app.presentation.ui.auth.sign_in_up.SignInFragment
import mvg.dragonmoney.app.presentation.ui.auth.sign_in_up.SignUpFragment
import org.junit.Test

/** No fragment of the app implements IBackPressedListener, so only the plain Back path runs. */
class BackTest : AppTest() {
    @Test
    fun `Back returns the previous screen`() {
        val activity = launch()
        activity.top<SignInFragment>().binding.forgotPasswordButton.performClick()
        activity.top<ResetPasswordFragment>()
        @Suppress("DEPRECATION") activity.onBackPressed()
        activity.top<SignInFragment>()
        // Sign-in was the top of the stack after launch, so popping it too leaves sign-up.
        @Suppress("DEPRECATION") activity.onBackPressed()
        activity.top<SignUpFragment>()
    }
}
