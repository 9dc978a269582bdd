package mvg.dragonmoney.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import mvg.dragonmoney.app.models.UserState
import mvg.dragonmoney.app.presentation.ui.auth.AuthActivity
import mvg.dragonmoney.app.shared.DataStoreUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StandInBackend

/** Base of the job tests: the stand-in backend, the app launched as Android does, and waiting on it. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected lateinit var backend: StandInBackend

    @Before
    fun startBackend() {
        backend = StandInBackend.start()
    }

    @After
    fun stopAll() {
        stopKoin()
        // FileProvider caches each authority's roots statically; the next test has another data dir.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
        // The server is closed by then; MockWebServer only gives up waiting on a busy handler thread.
        runCatching { backend.shutdown() }
    }

    /** Runs the main looper until [done] holds; the app's calls finish on OkHttp's threads. */
    fun waitFor(what: String = "condition", timeoutMs: Long = 30_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    /** Lets pending work settle: the looper runs while background calls finish. */
    fun settle(ms: Long = 300) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
    }

    /** Launches the app at AuthActivity; with [login] the account is signed in first. */
    fun launch(login: String? = null): AppCompatActivity {
        login?.let { DataStoreUtils.setUserState(UserState.Logged(backend.tokenFor(it))) }
        return Robolectric.buildActivity(AuthActivity::class.java).setup().get()
    }

    /** Creates the activity that [from] started last (as Android would) and returns it. */
    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> next(from: Activity, type: Class<A>): A {
        var intent: Intent? = null
        waitFor("${type.simpleName} to start") {
            intent = shadowOf(from).peekNextStartedActivity()
                ?: shadowOf(from.application).peekNextStartedActivity()
            intent?.component?.className == type.name
        }
        shadowOf(from).nextStartedActivity; shadowOf(from.application).nextStartedActivity
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The fragment on top of the activity's main container, once it has a view. */
    inline fun <reified F : Fragment> AppCompatActivity.top(): F {
        waitFor("${F::class.java.simpleName} on top") {
            (supportFragmentManager.findFragmentById(R.id.mainContainer) as? F)?.view != null
        }
        return supportFragmentManager.findFragmentById(R.id.mainContainer) as F
    }

    /** Taps the chat item of [f]'s toolbar and checks that the support chat page is opened. */
    fun chatOpensSupport(activity: Activity, f: Fragment) {
        f.requireView().findViewById<Toolbar>(R.id.toolbarView).menu.performIdentifierAction(R.id.actionSupport, 0)
        val i = shadowOf(activity).nextStartedActivity
        assertEquals(f.javaClass.simpleName, listOf(Intent.ACTION_VIEW, "${backend.url}pages/support-chat"), listOf(i?.action, i?.dataString))
    }

    /** Every visible text under [v] (hints included), for checking what a screen shows. */
    fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOfNotNull(v.text?.toString(), v.hint?.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
