/*
 * Bottom sheet that lists cached banks in a number picker and reports the chosen bank through
 * selectedListener. onViewCreated registers the cache observer, then asks coreViewModel for the
 * cached banks. Each emission appends the named banks to dataForPicker and
 * dataForPickerForDisplayed, which stay index-aligned, and then sets up the picker.
 */
package mvg.dragonmoney.app.presentation.ui.dialogs

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import mvg.dragonmoney.app.models.BankModel
import mvg.dragonmoney.app.presentation.root.BaseBottomSheetDialog

class BanksPickerBottomSheetDialog(
    private val selectedListener: (BankModel) -> Unit,
    private val userSelectedBankId: Long? = null
) : BaseBottomSheetDialog<BankModel>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewModel()
        coreViewModel.getBanksFromCache()
    }

    private fun initViewModel() {
        with(coreViewModel.banksCacheLiveData) {
            observe(viewLifecycleOwner, banksCacheObserver)
        }
    }

    private val banksCacheObserver: Observer<List<BankModel>> = Observer {
        // A preselected bank is reported as soon as it is found in the list, even if it has no
        // name and so never appears in the picker.
        if (userSelectedBankId != null) {
            it.find { bank -> bank.id == userSelectedBankId }?.let { bank ->
                selectedListener.invoke(bank)
            }
        }
        // Banks without a name are skipped in both lists together, so picker position n always
        // maps to the same bank's label and model.
        it.forEach { bank ->
            if (bank.name != null) {
                dataForPickerForDisplayed.add(bank.name!!)
                dataForPicker.add(bank)
            }
        }
        initPicker()
    }

    private fun initPicker() = with(binding) {
        // Picker values are 1-based, so with three banks the range is 1 to 3, and choosing value 2
        // reports dataForPicker[1].
        pickerView.minValue = 1
        pickerView.maxValue = dataForPicker.count()

        pickerView.displayedValues = dataForPickerForDisplayed.toTypedArray()
        pickerView.setOnValueChangedListener { picker, oldVal, newVal ->
            selectedListener.invoke(dataForPicker[newVal - 1])
        }

        // The picker shows the preselected bank, reported by the observer; without one, the first
        // bank is reported. first() throws on an empty list.
        val selectedIndex = dataForPicker.indexOfFirst { it.id == userSelectedBankId }
        if (selectedIndex >= 0) pickerView.value = selectedIndex + 1 else selectedListener.invoke(dataForPicker.first())
    }
}
