/*
 * Checks that the chat menu opens the support page, through chatOpensSupport, from the main
 * fragment and from each of its four section screens. After each section the test presses back and
 * waits until the main fragment is on top again before clicking the next card.
 */
package mvg.dragonmoney.app.jobs

import androidx.fragment.app.Fragment
import mvg.dragonmoney.app.AppTest
import mvg.dragonmoney.app.presentation.ui.main.MainActivity
import mvg.dragonmoney.app.presentation.ui.main.fragments.MainFragment
import org.junit.Test

class SupportLinkTest : AppTest() {
    @Test
    fun `chat menu opens the support page on the main screen and its sections`() {
        backend.createAccount("ann@example.com", "secret12")
        val activity = next(launch("ann@example.com"), MainActivity::class.java)
        val main = activity.top<MainFragment>()
        chatOpensSupport(activity, main)
        main.binding.run { listOf(myInfoButtonLayout, myLoansButtonLayout, mySettingsButtonLayout, myCardsButtonLayout) }.forEach {
            it.cardLayout.performClick()
            waitFor("section over main") { activity.top<Fragment>() != main }
            chatOpensSupport(activity, activity.top())
            activity.onBackPressed()
            waitFor("main again") { activity.top<Fragment>() == main }
        }
    }
}
