package mvg.dragonmoney.app.presentation.ui.userProfile.additional

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.core.view.isVisible
import mvg.dragonmoney.app.data.models.http.UserUpdateError
import mvg.dragonmoney.app.shared.arrowRotation
import mvg.dragonmoney.app.shared.showError

/** The stored expand state of a row, without animation. */
fun ImageView.checkContentState(content: View, isExpanded: Boolean) {
    rotation = arrowRotation(isExpanded)
    content.isVisible = isExpanded
}

/**
 * Shows a row field's [value], null as empty. The same text is not set again: that would run the
 * row's watchers and turn a null field of its model into "".
 */
fun EditText.showValue(value: String?) {
    if (text.toString() != value.orEmpty()) setText(value)
}

/**
 * The update's field errors on the screen: the birth date under its field, the address and work
 * errors on their rows (residence = living address).
 */
fun showUserUpdateError(userUpdateError: UserUpdateError, lifecycleOwner: BaseAdditionalInfoFragment) {
    val binding = lifecycleOwner.binding
    userUpdateError.dateOfBirth?.firstOrNull()?.let { binding.birthDayInputLayout.inputParentLayout.showError(it) }
    val adapter = binding.additionalRecyclerView.adapter as? AdditionalAdapter ?: return
    userUpdateError.livingAddress?.let { adapter.setAddressError(it, isResidenceAddress = true) }
    userUpdateError.address?.let { adapter.setAddressError(it, isResidenceAddress = false) }
    userUpdateError.work?.let { adapter.setWorkError(it) }
}
