/*
 * Extension functions on a key-to-phrase map that fill Android views with looked-up text. Each one
 * reads the phrase for a key, upper-cases its first character with titlecase, optionally appends a
 * space and extra text, and writes the result into a hint, text, suffix or button label. When the
 * key is missing the view is left as it was, except for the TextView text overload, which falls
 * back to an app string resource. The amount helper instead reads the value as a number and
 * formats it, with an optional currency prefix.
 */
package mvg.dragonmoney.app.shared.core

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import mvg.dragonmoney.app.App
import mvg.dragonmoney.app.shared.convertToDecimalAmount
import mvg.dragonmoney.app.shared.getStringFromResources

/**
* Set phrases on hint or text.
*/
fun HashMap<String, String>.setPhraseOnHint(
    key: String,
    editText: EditText,
    additionText: String? = null
) {
    // An empty value passes this check and sets an empty hint; with additionText "(USD)" and a
    // value "loan amount", the hint becomes "Loan amount (USD)".
    if (this.containsKey(key)) {
        val builder = StringBuilder()
        val phrase: String? = this[key]?.replaceFirstChar { it.titlecase() }
        builder.append(phrase)
        additionText?.let {
            builder.append(" ").append(additionText)
        }
        editText.hint = builder.toString()
    }
}

fun HashMap<String, String>.setPhraseOnHint(
    key: String,
    inputLayout: TextInputLayout,
    additionText: String? = null
) {
    if (this.containsKey(key)) {
        val builder = StringBuilder()
        val phrase: String? = this[key]?.replaceFirstChar { it.titlecase() }
        builder.append(phrase)
        additionText?.let {
            builder.append(" ").append(additionText)
        }
        inputLayout.hint = builder.toString()
    }
}

fun HashMap<String, String>.setPhraseOnText(
    key: String,
    editText: EditText,
    additionText: String? = null
) {
    if (this.containsKey(key)) {
        val builder = StringBuilder()
        val phrase: String? = this[key]?.replaceFirstChar { it.titlecase() }
        builder.append(phrase)
        additionText?.let {
            builder.append(" ").append(additionText)
        }
        editText.setText(builder.toString())
    }
}

/**
 * Unlike the other setters, this one never leaves the view unchanged.
 */
fun HashMap<String, String>.setPhraseOnText(
    key: String,
    textView: TextView,
    additionText: String? = null
) {
    // A blank value such as "  " counts as missing here, so the text always comes from either the
    // map or the resources.
    if (this.containsKey(key) && !this[key].isNullOrBlank()) {
        val builder = StringBuilder()
        val phrase: String? = this[key]?.replaceFirstChar { it.titlecase() }
        builder.append(phrase)
        additionText?.let {
            builder.append(" ").append(additionText)
        }
        textView.text = builder.toString()
    } else {
        // The same key is used as the resource lookup name, for an absent key and for a blank
        // value alike.
        textView.text = App.instance.applicationContext.getStringFromResources(key)
    }
}

fun HashMap<String, String>.setPhraseOnText(
    key: String,
    button: Button,
    additionText: String? = null
) {
    if (this.containsKey(key)) {
        val builder = StringBuilder()
        val phrase: String? = this[key]?.replaceFirstChar { it.titlecase() }
        builder.append(phrase)
        additionText?.let {
            builder.append(" ").append(additionText)
        }
        button.text = builder.toString()
    }
}

fun HashMap<String, String>.setPhraseOnSuffix(
    key: String,
    inputLayout: TextInputLayout,
    additionText: String? = null
) {
    if (this.containsKey(key)) {
        val builder = StringBuilder()
        val phrase: String? = this[key]?.replaceFirstChar { it.titlecase() }
        builder.append(phrase)
        additionText?.let {
            builder.append(" ").append(additionText)
        }
        inputLayout.suffixText = builder.toString()
    }
}

/**
 * No capitalisation is applied to daysString, and a single space always separates it from the
 * phrase.
 */
fun HashMap<String, String>.setTermOnText(key: String, daysString: String, textView: TextView) {
    if (this.containsKey(key)) {
        val builder = StringBuilder()
        val phrase: String? = this[key]?.replaceFirstChar { it.titlecase() }
        builder.append(phrase).append(' ').append(daysString)
        textView.text = builder.toString()
    }
}

/**
 * With currencySymbol "$" and a stored value "1500.75", the text becomes "$ " followed by
 * convertToDecimalAmount applied to 1500.
 */
fun HashMap<String, String>.setAmountOnText(
    key: String,
    textView: TextView,
    currencySymbol: String? = null
) {
    if (this.containsKey(key)) {
        val builder = StringBuilder()
        currencySymbol?.let {
            builder.append(currencySymbol).append(" ")
        }
        val phrase: String? = this[key]
        // The value is parsed as a Float and truncated toward zero into a Long, so any fraction is
        // dropped before formatting; a non-numeric value throws NumberFormatException.
        builder.append(phrase?.toFloat()?.toLong()?.convertToDecimalAmount())
        textView.text = builder.toString()
    }
}
