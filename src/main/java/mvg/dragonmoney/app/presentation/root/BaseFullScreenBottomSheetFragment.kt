/*
 * Base for full-screen bottom sheets. onCreateView inflates the given layout into binding,
 * onCreateDialog configures the sheet behavior, and onStart stretches the sheet container once the
 * dialog exists. Subclasses override isDraggable and isHideable to lock the sheet in place.
 */
package mvg.dragonmoney.app.presentation.root

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mvg.dragonmoney.app.R

/**
 * Bottom sheet shown expanded over the whole screen.
 */
abstract class BaseFullScreenBottomSheetFragment<VDB : ViewDataBinding>(private val layoutResId: Int) :
    BottomSheetDialogFragment() {

    lateinit var binding: VDB
        protected set

    open fun isDraggable(): Boolean = true

    open fun isHideable(): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, layoutResId, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.isDraggable = isDraggable()
            behavior.isHideable = isHideable()
            // With skipCollapsed set, dragging down from the expanded state hides the sheet
            // instead of stopping at the peek height; this matters only while isHideable is true.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

    override fun onStart() {
        super.onStart()
        // Material's sheet container (id merged into the app's R) wraps its content unless
        // stretched here.
        dialog?.findViewById<View>(R.id.design_bottom_sheet)
            ?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
