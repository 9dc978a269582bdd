/*
 * Tests the notification features through the UI against the test backend: the bell badge on the
 * main screen, the notification centre list with marking one note or all notes read, the push
 * service's token upload and posted system notifications, and the empty-state texts of the loans
 * and notification lists. Each test creates the account first and then launches signed in, so the
 * badge and lists reflect the notes seeded on the backend. The handle on MainActivity comes from
 * next. State that depends on a load is checked through waitFor conditions rather than direct
 * asserts.
 */
package mvg.dragonmoney.app.jobs

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.badge.BadgeDrawable
import com.google.firebase.messaging.RemoteMessage
import mvg.dragonmoney.app.AppTest
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.presentation.ui.loans.MyLoansFragment
import mvg.dragonmoney.app.presentation.ui.main.MainActivity
import mvg.dragonmoney.app.presentation.ui.main.fragments.MainFragment
import mvg.dragonmoney.app.presentation.ui.notification.NotificationCenterFragment
import mvg.dragonmoney.app.shared.NotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class NotificationsTest : AppTest() {
    /**
     * Every test creates this account itself before launching, and the unread and badge checks all
     * read it.
     */
    private val login = "ann@example.com"

    /** The bell's badge number while it is attached to the bell, else null. */
    private fun MainFragment.badge(): Int? =
        (MainFragment::class.java.getDeclaredField("badgeDrawable").apply { isAccessible = true }.get(this) as BadgeDrawable?)
            ?.takeIf { it.callback != null }?.number

    /**
     * Measures with unspecified specs and lays out in a tall 1000×5000 box so the RecyclerView
     * binds its children without a window. Children come back in layout order, so index 0 is the
     * top row.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Fires the toolbar's notification centre item directly, which the tests then expect to show
     * NotificationCenterFragment.
     */
    private fun bell(main: MainFragment) =
        main.binding.toolbarLayout.toolbarView.menu.performIdentifierAction(R.id.notification_center, 0)

    /**
     * Counts unread notes on the backend account; the !! needs the account to exist already.
     */
    private fun unread() = backend.account(login)!!.notes.count { !it.read }

    /**
     * A fresh account already holds one note (the push test sees badge 1 before any notify, and
     * the empty-list test clears notes), so two notify calls give a badge of 3.
     */
    @Test
    fun `bell badge counts unread, opening one and read all mark them read`() {
        backend.createAccount(login, "secret12")
        backend.notify(login, "Loan approved", "Your money is on its way")
        backend.notify(login, "Reminder", "Pay by Friday")
        val activity = next(launch(login), MainActivity::class.java)
        val main = activity.top<MainFragment>()
        waitFor("badge 3") { main.badge() == 3 }
        bell(main)
        val center = activity.top<NotificationCenterFragment>()
        val list = center.binding.notificationsRecyclerView
        waitFor("three rows") { rows(list).size == 3 }
        // Row 0 holds the note sent last, so the list is expected newest first.
        assertTrue(texts(rows(list)[0]).containsAll(listOf("Reminder", "Pay by Friday")))
        // Opening one row must lower the backend's unread count from 3 to 2 and hide that row's
        // unread indicator.
        rows(list)[0].performClick()
        waitFor("first read") { unread() == 2 && !rows(list)[0].findViewById<View>(R.id.unreadIndicator).isVisible }
        // The main screen's badge must follow the backend count while the centre is open.
        waitFor("badge 2") { main.badge() == 2 }
        center.binding.readAllButton.performClick()
        // Read all leaves nothing unread, and the button is then disabled.
        waitFor("all read") { unread() == 0 && !center.binding.readAllButton.isEnabled }
        activity.onBackPressed()
        // Back must return to the same MainFragment instance; with zero unread the badge is
        // detached, so badge() gives null rather than 0.
        waitFor("main again, no badge") { activity.top<MainFragment>() == main && main.badge() == null }
    }

    @Test
    fun `push posts a notification opening main and refreshes the badge, token goes to the backend`() {
        backend.createAccount(login, "secret12")
        // The service is built outside any activity and given a token before sign-in.
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        service.onNewToken("push-token-1")
        val main = next(launch(login), MainActivity::class.java).top<MainFragment>()
        // The token must reach the account once the signed-in session exists.
        waitFor("token sent") { backend.account(login)!!.user.pushToken == "push-token-1" }
        // Badge 1 is the account's own note, before the test adds one.
        waitFor("badge 1") { main.badge() == 1 }
        backend.notify(login, "Loan approved", "Your money is on its way")
        val nm = shadowOf(main.requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // A data-only message must post no system notification.
        service.onMessageReceived(RemoteMessage.Builder("app").addData("k", "v").build())
        assertEquals(0, nm.allNotifications.size)
        val push = Bundle().apply {
            putString("gcm.n.e", "1"); putString("gcm.n.title", "Loan approved"); putString("gcm.n.body", "Your money is on its way")
        }
        // A message carrying a notification title and body must post exactly one notification on
        // NOTIFICATION_CHANNEL, with that title and a content intent aimed at MainActivity.
        service.onMessageReceived(RemoteMessage(push))
        val n = nm.allNotifications.single()
        assertEquals(listOf(NotificationService.NOTIFICATION_CHANNEL, "Loan approved"), listOf(n.channelId, n.extras.getString("android.title")))
        assertEquals(MainActivity::class.java.name, shadowOf(n.contentIntent).savedIntent.component?.className)
        // The push also refreshes the badge from the backend, which now holds 2 unread.
        waitFor("badge 2") { main.badge() == 2 }
        // A second push is shown beside the first, not in its place.
        service.onMessageReceived(RemoteMessage(Bundle(push).apply { putString("gcm.n.title", "Reminder") }))
        // Titles are sorted before comparing because only their presence is checked, not their
        // order.
        assertEquals(listOf("Loan approved", "Reminder"), nm.allNotifications.map { it.extras.getString("android.title") }.sorted())
    }

    @Test
    fun `empty lists show their texts`() {
        backend.createAccount(login, "secret12")
        // The account's own note is removed so the notification centre is empty as well as the
        // loans list.
        backend.account(login)!!.notes.clear()
        val activity = next(launch(login), MainActivity::class.java)
        val main = activity.top<MainFragment>()
        main.binding.myLoansButtonLayout.cardLayout.performClick()
        val loans = activity.top<MyLoansFragment>()
        waitFor("no loans text") { "You don't have any loans yet" in texts(loans.requireView()) }
        // With no loans, the list view is hidden and only the text is shown.
        assertEquals(false, loans.binding.loansList.isVisible)
        activity.onBackPressed()
        waitFor("main again") { activity.top<MainFragment>() == main }
        bell(main)
        val center = activity.top<NotificationCenterFragment>()
        waitFor("no notifications text") { "No notifications yet" in texts(center.requireView()) }
        // Read all stays disabled when there are no notes.
        assertEquals(false, center.binding.readAllButton.isEnabled)
    }
}
