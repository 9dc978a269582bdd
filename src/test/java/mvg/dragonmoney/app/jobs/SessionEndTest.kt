/*
 * Stores a logged-in state with a token the backend never issued, then launches. The app must
 * reach MainFragment, then move on to AuthActivity's sign-in screen, and leave the stored state as
 * NotLogged.
 */
package mvg.dragonmoney.app.jobs

import mvg.dragonmoney.app.AppTest
import mvg.dragonmoney.app.models.UserState
import mvg.dragonmoney.app.presentation.ui.auth.AuthActivity
import mvg.dragonmoney.app.presentation.ui.auth.sign_in_up.SignInFragment
import mvg.dragonmoney.app.presentation.ui.main.MainActivity
import mvg.dragonmoney.app.presentation.ui.main.fragments.MainFragment
import mvg.dragonmoney.app.shared.DataStoreUtils
import org.junit.Assert.assertEquals
import org.junit.Test

class SessionEndTest : AppTest() {
    @Test
    fun `a token the backend no longer knows ends the session and returns to sign-in`() {
        // Written before launch so the app starts as signed in and only the backend can reject the
        // token.
        DataStoreUtils.setUserState(UserState.Logged("dropped-token"))
        val main = next(launch(), MainActivity::class.java)
        main.top<MainFragment>()
        next(main, AuthActivity::class.java).top<SignInFragment>()
        assertEquals(UserState.NotLogged, DataStoreUtils.getUserState())
    }
}
