package mvg.dragonmoney.app.jobs

import android.content.Intent
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import mvg.dragonmoney.app.AppTest
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.presentation.ui.main.MainActivity
import mvg.dragonmoney.app.presentation.ui.main.fragments.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SupportLinkTest : AppTest() {
    @Test
    fun `chat menu opens the support page on the main screen and its sections`() {
        backend.createAccount("ann@example.com", "secret12")
        val activity = next(launch("ann@example.com"), MainActivity::class.java)
        val main = activity.top<MainFragment>()
        fun chat(f: Fragment) {
            f.requireView().findViewById<Toolbar>(R.id.toolbarView).menu.performIdentifierAction(R.id.actionSupport, 0)
            val i = shadowOf(activity).nextStartedActivity
            assertEquals(f.javaClass.simpleName, listOf(Intent.ACTION_VIEW, "${backend.url}pages/support-chat"), listOf(i?.action, i?.dataString))
        }
        chat(main)
        main.binding.run { listOf(myInfoButtonLayout, myLoansButtonLayout, mySettingsButtonLayout, myCardsButtonLayout) }.forEach {
            it.cardLayout.performClick()
            waitFor("section over main") { activity.top<Fragment>() != main }
            chat(activity.top())
            activity.onBackPressed()
            waitFor("main again") { activity.top<Fragment>() == main }
        }
    }
}
