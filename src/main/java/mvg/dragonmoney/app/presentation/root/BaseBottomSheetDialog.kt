/*
 * Base for bottom sheets that show one picker. onCreateView inflates the shared picker layout into
 * binding, and subclasses fill the two lists.
 */
package mvg.dragonmoney.app.presentation.root

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.databinding.BottomSheetDialogPickerBinding
import mvg.dragonmoney.app.presentation.viewModels.CoreViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bottom sheet with one NumberPicker. Subclasses fill [dataForPicker] and, index-aligned, its
 * labels [dataForPickerForDisplayed].
 */
abstract class BaseBottomSheetDialog<T> : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BottomSheetDialogPickerBinding
        protected set

    /**
     * The dialog's own view model, so every opening starts from empty lists.
     */
    protected val coreViewModel: CoreViewModel by viewModel()

    /**
     * These are instance fields, so after the fragment is recreated they are empty again until a
     * subclass refills them.
     */
    protected val dataForPicker: MutableList<T> = arrayListOf()
    protected val dataForPickerForDisplayed: MutableList<String> = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false because the sheet dialog adds the returned view to its
        // own container.
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_dialog_picker, container, false)
        return binding.root
    }
}
