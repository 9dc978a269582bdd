/*
 * Checks the main screen's loan calculator and the phrase setters it uses. The first test signs in
 * and waits until the shown return matches a total fetched from the backend's percent endpoint. It
 * then changes amount and term with a preset button and with taps at the bars' ends, checking
 * labels, bar positions and the return text after each step. The second test applies each phrase
 * setter to plain widgets.
 */
package mvg.dragonmoney.app.jobs

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.Button
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.float
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import mvg.dragonmoney.app.AppTest
import mvg.dragonmoney.app.presentation.ui.main.MainActivity
import mvg.dragonmoney.app.presentation.ui.main.fragments.MainFragment
import mvg.dragonmoney.app.shared.convertToDecimalAmount
import mvg.dragonmoney.app.shared.core.setAmountOnText
import mvg.dragonmoney.app.shared.core.setPhraseOnHint
import mvg.dragonmoney.app.shared.core.setPhraseOnText
import mvg.dragonmoney.app.shared.core.setTermOnText
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class CalculatorTest : AppTest() {
    /**
     * Today moved by the given days and formatted in the US locale, to build the expected due date
     * text.
     */
    private fun day(days: Int, pattern: String) =
        SimpleDateFormat(pattern, Locale.US).format(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, days) }.time)

    /** The total the stand-in computes for the amount and term, formatted as the app shows amounts. */
    private fun total(amount: Int, term: Int): String {
        val req = Request.Builder().url("${backend.url}loans/percent/?amount=$amount&term=$term").build()
        val body = OkHttpClient().newCall(req).execute().use { it.body!!.string() }
        // total_percent is read as a float and truncated to a whole number before it is formatted
        // as an amount.
        return Json.parseToJsonElement(body).jsonObject["total_percent"]!!.jsonPrimitive.float.toLong().convertToDecimalAmount()
    }

    /** A tap at the bar's right end, as a user's touch ends there. */
    private fun tapEnd(bar: SeekBar) {
        // The right end inside the padding, where the bar maps the touch to its max progress.
        val x = (bar.width - bar.paddingRight).toFloat()
        // Down and up share one timestamp and one point, making a tap with no drag.
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, it, x, bar.height / 2f, 0))
        }
    }

    @Test
    fun `calculator sizes bars from settings, starts on red, presets and bars drive the return`() {
        backend.createAccount("ann@example.com", "secret12")
        val main = next(launch("ann@example.com"), MainActivity::class.java).top<MainFragment>()
        val c = main.binding.loanCalculatorLayout
        fun result(amount: Int, term: Int) = "You return ₦${total(amount, term)} until ${day(term, "dd.MM.yyyy")}"
        // The red preset is selected when the screen opens. Its return arrives asynchronously, so
        // the test polls for it.
        waitFor("red preset's return") { c.calculatedResultTextView.text.toString() == result(5000, 30) }
        // Bar maxima are 18 and 23, and the red preset's 5 000 for 30 days sits at progress 8 and
        // 23.
        assertEquals(listOf(18, 23, 8, 23), listOf(c.amountSeekBar.max, c.termSeekBar.max, c.amountSeekBar.progress, c.termSeekBar.progress))
        assertEquals(listOf("₦ 5 000", "30 days"), listOf(c.loanTotalSumTextView.text, c.loanTotalTermTextView.text).map { it.toString() })
        assertEquals(listOf("3 000 for 14 days", "5 000 for 30 days"), listOf(c.yellowButton.text, c.redButton.text).map { it.toString() })

        c.yellowButton.performClick()
        waitFor("yellow preset's return") { c.calculatedResultTextView.text.toString() == result(3000, 14) }
        assertEquals(listOf(4, 7), listOf(c.amountSeekBar.progress, c.termSeekBar.progress))
        assertEquals(listOf("₦ 3 000", "14 days"), listOf(c.loanTotalSumTextView.text, c.loanTotalTermTextView.text).map { it.toString() })

        // The amount bar's max shows ₦ 10 000 on the label at once, while the return text still
        // waits on the backend.
        tapEnd(c.amountSeekBar)
        assertEquals("₦ 10 000", c.loanTotalSumTextView.text.toString())
        waitFor("moved bar's return") { c.calculatedResultTextView.text.toString() == result(10000, 14) }
        // The term bar's max gives 30 days, and the amount stays 10 000.
        tapEnd(c.termSeekBar)
        assertEquals("30 days", c.loanTotalTermTextView.text.toString())
        waitFor("moved term's return") { c.calculatedResultTextView.text.toString() == result(10000, 30) }
    }

    @Test
    fun `phrase setters`() {
        val ctx = RuntimeEnvironment.getApplication()
        val p = hashMapOf("title" to "loan amount", "blank" to " ", "min" to "1500.9", "term" to "term")
        val tv = TextView(ctx); val b = Button(ctx).apply { text = "keep" }; val e = EditText(ctx)
        // The phrase is capitalised and the suffix added after a space, so "loan amount" with "₦"
        // gives "Loan amount ₦".
        p.setPhraseOnText("title", tv, "₦"); assertEquals("Loan amount ₦", tv.text.toString())
        // A key missing from the map still yields "Support" on this TextView.
        p.setPhraseOnText("support", tv); assertEquals("Support", tv.text.toString())
        // A phrase of only a space ends as empty text.
        p.setPhraseOnText("blank", tv); assertEquals("", tv.text.toString())
        // A missing key leaves the Button's own text unchanged.
        p.setPhraseOnText("missing", b); assertEquals("keep", b.text.toString())
        p.setPhraseOnText("title", b); assertEquals("Loan amount", b.text.toString())
        // On a hint, an empty suffix still leaves the separating space.
        p.setPhraseOnHint("title", e, ""); assertEquals("Loan amount ", e.hint.toString())
        p.setTermOnText("term", "30 days", tv); assertEquals("Term 30 days", tv.text.toString())
        // "1500.9" loses its fraction and is grouped with a space: "₦ 1 500".
        p.setAmountOnText("min", tv, "₦"); assertEquals("₦ 1 500", tv.text.toString())
        // A missing amount key leaves the previous text in place.
        p.setAmountOnText("missing", tv); assertEquals("₦ 1 500", tv.text.toString())
    }
}
