package mvg.dragonmoney.app.shared

import android.widget.TextView
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Dates the server sends and takes (birth dates and loan terms too); longer values are cut. */
private const val SERVER_DATE_FORMAT = "yyyy-MM-dd"
private const val DISPLAY_DATE_FORMAT = "dd.MM.yyyy"

private fun dateFormat(pattern: String) = SimpleDateFormat(pattern, Locale.US)

private fun daysFromToday(days: Int): Date =
    Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, days) }.time

/**
 * Groups thousands with a space: 12500 gives "12 500".
 */
fun Long.convertToDecimalAmount(): String =
    DecimalFormat("#,##0", DecimalFormatSymbols(Locale.US).apply { groupingSeparator = ' ' }).format(this)

/**
 * Parses an amount as Float and truncates it, as setAmountOnText does; null or unparsable gives 0.
 */
fun convertToDecimalAmount(value: String?): Long = value?.toFloatOrNull()?.toLong() ?: 0L

/**
 * "<currency> <amount>", or the amount alone without a currency.
 */
fun TextView.setTextWithSymbol(text: String?, currency: String?) {
    val amount = convertToDecimalAmount(text).convertToDecimalAmount()
    this.text = if (currency == null) amount else "$currency $amount"
}

fun Int.calculateDate(): String = daysFromToday(this).convertDate()

fun calculateDateForServer(days: Int): String = dateFormat(SERVER_DATE_FORMAT).format(daysFromToday(days))

fun String?.convertToDate(): Date? = this?.let { runCatching { dateFormat(SERVER_DATE_FORMAT).parse(it) }.getOrNull() }

fun Date.convertDate(): String = dateFormat(DISPLAY_DATE_FORMAT).format(this)

/**
 * Today when the value cannot be parsed.
 */
fun String.convertBirthDayFormatToCal(): Calendar =
    Calendar.getInstance().apply { convertToDate()?.let { time = it } }

/**
 * [month] is 0-based, as DatePickerDialog gives it.
 */
fun convertToBirthDayFormat(dayOfMonth: Int, month: Int, year: Int): String =
    dateFormat(SERVER_DATE_FORMAT).format(Calendar.getInstance().apply { set(year, month, dayOfMonth) }.time)
