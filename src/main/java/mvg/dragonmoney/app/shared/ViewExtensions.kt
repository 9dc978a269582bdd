package mvg.dragonmoney.app.shared

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.data.models.http.LanguageResponseModel

private const val REPEAT_TAP_DELAY_MS = 500L
private const val ARROW_EXPANDED_ROTATION = 180f

/**
 * Ignores taps for a moment. The enabled state stays with its owners (validation, resend timers
 * that start on this tap); the view still takes touches, so nothing beneath it gets them.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.forWhileDisable() {
    setOnTouchListener { _, _ -> true }
    postDelayed({ setOnTouchListener(null) }, REPEAT_TAP_DELAY_MS)
}

fun View.setSingleOnClickListener(onClick: (View) -> Unit) = setOnClickListener {
    it.forWhileDisable()
    onClick(it)
}

fun Fragment.hideKeyboard() {
    val view = view ?: return
    ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
        ?.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * A null message (an unknown error key) shows the default error text.
 */
fun TextInputLayout.showError(message: String?) {
    error = message ?: context.getString(R.string.default_error_message)
}

fun TextInputLayout.hideError() {
    error = null
}

fun Context.colorStateList(@ColorRes id: Int): ColorStateList? = ContextCompat.getColorStateList(this, id)

fun View.dimen(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

fun View.disableContent() {
    isEnabled = false
}

fun View.enableContent() {
    isEnabled = true
}

/**
 * The text can still be set from code; the user can neither focus nor type.
 */
fun EditText.disableEditing() {
    isFocusable = false
    isCursorVisible = false
    keyListener = null
}

fun ImageView.animateArrow(isExpanded: Boolean) {
    animate().rotation(arrowRotation(isExpanded)).start()
}

/**
 * Rotation of an expand arrow; the expanded one points the other way.
 */
fun arrowRotation(isExpanded: Boolean) = if (isExpanded) ARROW_EXPANDED_ROTATION else 0f

/**
 * The string resource whose name is [key]; empty when there is none.
 */
fun Context.getStringFromResources(key: String): String {
    val id = resources.getIdentifier(key, "string", packageName)
    return if (id == 0) "" else getString(id)
}

/**
 * Shows the flag drawable `ic_flag_<tag>` of the language; clears the image when there is none.
 */
fun LanguageResponseModel.setLocalizationImageBySelectedLang(imageView: ImageView) {
    val name = "ic_flag_" + tag.lowercase().replace('-', '_')
    val context = imageView.context
    imageView.setImageResource(context.resources.getIdentifier(name, "drawable", context.packageName))
}
