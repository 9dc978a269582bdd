/*
 * Checks the my loans and my cards screens against the backend, and how one loan row shows itself
 * for each LoanStatusType. The last test binds a bare row per status, outside any screen, and
 * compares which amount groups are visible.
 */
package mvg.dragonmoney.app.jobs

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import mvg.dragonmoney.app.AppTest
import mvg.dragonmoney.app.data.models.http.LoansResponseModel
import mvg.dragonmoney.app.databinding.ItemMyLoansBinding
import mvg.dragonmoney.app.presentation.ui.cards.MyCardsFragment
import mvg.dragonmoney.app.presentation.ui.loans.LoanStatusType
import mvg.dragonmoney.app.presentation.ui.loans.LoansViewHolder
import mvg.dragonmoney.app.presentation.ui.loans.MyLoansFragment
import mvg.dragonmoney.app.presentation.ui.main.MainActivity
import mvg.dragonmoney.app.presentation.ui.main.fragments.MainFragment
import mvg.dragonmoney.app.shared.calculateDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class LoansCardsTest : AppTest() {
    /**
     * Launches with the login's stored session and returns the main activity with its
     * MainFragment.
     */
    private fun main(login: String) = next(launch(login), MainActivity::class.java).let { it to it.top<MainFragment>() }

    @Test
    fun `my loans lists each loan with its dates, amounts and status`() {
        backend.createAccount("ann@example.com", "secret12")
        backend.addLoan("ann@example.com", 5000, 30, "crt")
        // Two loans with status codes "crt" and "new". The one added last is expected in the first
        // row.
        backend.addLoan("ann@example.com", 3000, 14, "new")
        val (activity, main) = main("ann@example.com")
        main.binding.myLoansButtonLayout.cardLayout.performClick()
        val loans = activity.top<MyLoansFragment>()
        waitFor("two loan rows") { loans.binding.loansList.childCount == 2 }
        val rows = (0..1).map { texts(loans.binding.loansList.getChildAt(it)) }
        // The new loan shows its requested amount and two dates: 14 days ahead and today.
        assertTrue(rows[0].toString(), rows[0].containsAll(listOf("Status", "New", "Loan amount", "₦ 3 000", 14.calculateDate(), 0.calculateDate())))
        // The current loan shows received amount and current debt, and a date 30 days ahead.
        assertTrue(rows[1].toString(), rows[1].containsAll(listOf("Current", "Received amount", "₦ 5 000", "Current debt", 30.calculateDate())))
        // With loans present, the empty state title stays hidden.
        assertEquals(false, loans.binding.emptyStateTitle.isVisible)
    }

    @Test
    fun `my cards shows what the backend holds for the user`() {
        backend.createAccount("ann@example.com", "secret12")
        val (activity, main) = main("ann@example.com")
        main.binding.myCardsButtonLayout.cardLayout.performClick()
        val cards = activity.top<MyCardsFragment>()
        // No card was added to the account, and the screen is expected to show its empty text.
        waitFor("cards text") { "No cards found" in texts(cards.requireView()) }
    }

    @Test
    fun `status codes decode to their type and pick the amount rows`() {
        val ctx = RuntimeEnvironment.getApplication()
        fun rows(status: LoanStatusType): List<Boolean> {
            // Inflated with a parent for layout params but not attached to it.
            val b = ItemMyLoansBinding.inflate(LayoutInflater.from(ctx), FrameLayout(ctx), false)
            // The phrase map is empty, and the status text "S" passes to the label as given.
            LoansViewHolder(b).bind(LoansResponseModel(1, status, "S"), hashMapOf())
            assertEquals("S", b.statusValueLabel.text.toString())
            // Visibility order: received, current debt, paid, requested, to be paid, penalty.
            return b.run { listOf(receivedAmountGroup, currentDebtGroup, paidAmountGroup, requestedAmountGroup, amountToBePaidGroup, penaltyGroup) }
                .map { it.isVisible }
        }
        val running = listOf(true, true, true, false, true, false)
        val finished = listOf(true, true, true, false, false, true)
        val other = listOf(false, false, false, true, true, false)
        // Every enum value is checked. Running statuses hide requested and penalty. Finished ones
        // swap amount to be paid for penalty. The rest show only requested and amount to be paid.
        LoanStatusType.values().forEach {
            val want = when (it) {
                LoanStatusType.CURRENT, LoanStatusType.PROLONGATION -> running
                LoanStatusType.EXPIRED, LoanStatusType.IN_DEBT, LoanStatusType.ENDED -> finished
                else -> other
            }
            assertEquals(it.name, want, rows(it))
        }
    }
}
