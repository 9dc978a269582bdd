/*
 * Checks the start screen in three cases. Without a session, sign-in opens over sign-up. With a
 * stored session, the main screen opens. When the backend is down on a second start, sign-in shows
 * phrases from the local cache.
 */
package mvg.dragonmoney.app.jobs

import mvg.dragonmoney.app.App
import mvg.dragonmoney.app.AppTest
import mvg.dragonmoney.app.presentation.ui.auth.sign_in_up.SignInFragment
import mvg.dragonmoney.app.presentation.ui.auth.sign_in_up.SignUpFragment
import mvg.dragonmoney.app.presentation.ui.main.MainActivity
import mvg.dragonmoney.app.presentation.ui.main.fragments.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.stopKoin

class LaunchTest : AppTest() {
    @Test
    fun `without a session the sign-in screen opens over sign-up with the backend's phrases`() {
        val activity = launch()
        val signIn = activity.top<SignInFragment>()
        assertTrue(texts(signIn.requireView()).contains("Log in"))
        // Popping sign-in must reveal sign-up, which lies beneath it.
        activity.supportFragmentManager.popBackStack()
        activity.top<SignUpFragment>()
    }

    @Test
    fun `with a stored session the main screen opens`() {
        backend.createAccount("ann@example.com", "secret12")
        val main = next(launch("ann@example.com"), MainActivity::class.java)
        assertEquals(MainFragment::class.java, main.top<MainFragment>().javaClass)
    }

    @Test
    fun `a second launch with the backend stopped shows the cached phrases`() {
        val first = launch().top<SignInFragment>()
        waitFor("phrases") { "Log in" in texts(first.requireView()) }
        // Stopping Koin and running App.onCreate again rebuilds the app's objects. With the
        // backend shut down, the phrases can only come from what the first launch stored.
        backend.shutdown(); stopKoin(); App.instance.onCreate()
        val signIn = launch().top<SignInFragment>()
        waitFor("cached phrases") { "Log in" in texts(signIn.requireView()) }
    }
}
