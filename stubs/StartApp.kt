/*
 * The README's start command: boots the app as Android does (App, then the launcher AuthActivity) under
 * Robolectric, the stand-in Android host, with the stand-in backend started first, and prints what the
 * first screen shows. Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package stubs

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.presentation.ui.auth.AuthActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val backend = StandInBackend.start()
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 60_000
        val fm = activity.supportFragmentManager
        while (fm.findFragmentById(R.id.mainContainer)?.view == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        val top = fm.findFragmentById(R.id.mainContainer)
        println("First screen: ${top?.javaClass?.simpleName ?: shadowOf(activity).nextStartedActivity}")
        top?.view?.let { texts(it).forEach { t -> println("  $t") } }
        backend.shutdown()
    }

    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is EditText -> listOf("[${v.hint ?: ""}] ${v.text}")
        v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() })
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
