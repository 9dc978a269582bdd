package mvg.dragonmoney.app.shared

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import mvg.dragonmoney.app.data.models.http.LanguageResponseModel

// Plain-call forms some callers use for the extensions beside them. Kept in their own file: each
// has the same JVM signature as its extension.

fun forWhileDisable(view: View) = view.forWhileDisable()

fun hideKeyboard(fragment: Fragment) = fragment.hideKeyboard()

fun showError(layout: TextInputLayout, message: String?) = layout.showError(message)

fun hideError(layout: TextInputLayout) = layout.hideError()

fun convertToDecimalAmount(amount: Long): String = amount.convertToDecimalAmount()

fun setLocalizationImageBySelectedLang(language: LanguageResponseModel, imageView: ImageView) =
    language.setLocalizationImageBySelectedLang(imageView)
