/*
 * Builds a bottom-sheet picker of gender values. Once the view exists, a coroutine first fills the
 * model list and its display texts from phrases, then sets up the picker. The picker reads both
 * lists, so this order is required. Every change, and the initial entry, is reported to the
 * constructor's listener.
 */
package mvg.dragonmoney.app.presentation.ui.dialogs

import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import mvg.dragonmoney.app.data.models.http.GenderModel
import mvg.dragonmoney.app.data.models.http.GenderType
import mvg.dragonmoney.app.presentation.root.BaseBottomSheetDialog

class GenderPickerBottomSheetDialog(

    private val selectedListener: (GenderModel) -> Unit

) : BaseBottomSheetDialog<GenderModel>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {

            bindGenderData()
            initPicker()
        }
    }

    private suspend fun bindGenderData() {
        dataForPicker.addAll(
            GenderType.values().map {
                // A missing phrase becomes an empty label, so both lists keep the same length and
                // index.
                val text = coreViewModel.getPhraseSync(it.textKey) ?: ""
                dataForPickerForDisplayed.add(text)
                return@map GenderModel(it, text)
            }
        )
    }

    private fun initPicker() {

        binding.pickerView.apply {
            minValue = 1
            maxValue = dataForPicker.size
            displayedValues = dataForPickerForDisplayed.toTypedArray()

            // Picker values start at 1, the list at 0
            setOnValueChangedListener { picker, oldVal, newVal ->
                val gender = dataForPicker[newVal - 1]
                selectedListener(gender)
            }
        }

        // Reports the first entry at once, matching the picker's minimum value of 1, so the
        // listener has a choice before the user moves the wheel.
        selectedListener(dataForPicker.first())
    }
}
