/*
 * Shows a bottom-sheet picker of relationship options taken from a cache through the shared
 * coreViewModel, and passes each choice to the constructor callback. The observer is registered
 * before the cache is requested, so the list lands in relationshipCacheObserver. That observer
 * fills dataForPicker and a parallel list of display names, then sets up the picker.
 */
package mvg.dragonmoney.app.presentation.ui.dialogs

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import mvg.dragonmoney.app.models.RelationshipModel
import mvg.dragonmoney.app.presentation.root.BaseBottomSheetDialog

/*
* Bottom sheet dialog for Picking a marital status
* @param selectedListener selected marital status listener
* */
class RelationshipPickerBottomSheetDialog(private val selectedListener: (RelationshipModel) -> Unit) :
    BaseBottomSheetDialog<RelationshipModel>() {


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        coreViewModel.getRelationshipFromCache()
    }

    private fun initViewModel() {
        coreViewModel.relationshipCacheLiveData.observe(viewLifecycleOwner, relationshipCacheObserver)
    }

    private val relationshipCacheObserver = Observer<List<RelationshipModel>> { relationshipList ->
        dataForPicker.addAll(relationshipList)
        dataForPickerForDisplayed.addAll(dataForPicker.map { it.name ?: "" })

        initPicker()
    }

    private fun initPicker() {
        binding.pickerView.apply {
            // Picker values run from 1 to size, so newVal - 1 indexes dataForPicker; with 3 items,
            // value 3 maps to index 2.
            minValue = 1
            maxValue = dataForPicker.size
            displayedValues = dataForPickerForDisplayed.toTypedArray()
            setOnValueChangedListener { _, _, newVal ->
                selectedListener.invoke(dataForPicker[newVal - 1])
            }
        }
        // Reports the first item at once, so the caller has a value even if the user never
        // scrolls; first() throws if the cached list is empty.
        selectedListener.invoke(dataForPicker.first())
    }
}
