/*
 * Shows a yes/no confirmation for logging out. Phrases are requested on each resume. The phrase
 * LiveData, observed for the view's lifetime, writes the yes and no texts into the buttons.
 */
package mvg.dragonmoney.app.presentation.ui.dialogs

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.databinding.DialogLogOutBinding
import mvg.dragonmoney.app.presentation.root.BaseAlertDialog
import mvg.dragonmoney.app.presentation.viewModels.LogOutDialogViewModel
import mvg.dragonmoney.app.shared.core.setPhraseOnText
import mvg.dragonmoney.app.shared.forWhileDisable
import org.koin.androidx.viewmodel.ext.android.viewModel

class LogOutDialog(

    var selectedListener: (() -> Unit)? = null

) : BaseAlertDialog<DialogLogOutBinding>(R.layout.dialog_log_out) {

    private val viewModel: LogOutDialogViewModel by viewModel()

    override val phrasesObserver = Observer<HashMap<String, String>> { map ->

        lifecycleScope.launch {

            map.setPhraseOnText("yes", binding.dialogLogOutYes)
            map.setPhraseOnText("no", binding.dialogLogOutNo)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Requesting here rather than in onViewCreated fetches the phrases again whenever the
        // dialog resumes. Results reach the buttons through the observer registered in
        // initViewModel.
        viewModel.getPhrases(
            listOf("log_out", "are_you_sure_you_want_to_log_out", "yes", "no")
        )
    }

    private fun initViewModel() {
        viewModel.phrasesFlow.observe(viewLifecycleOwner, phrasesObserver)
    }

    private fun initView() {

        val yesButton = binding.dialogLogOutYes
        yesButton.setOnClickListener {
            yesButton.forWhileDisable()
            // Yes does not dismiss the dialog itself, so closing is left to the listener.
            selectedListener?.invoke()
        }

        val noButton = binding.dialogLogOutNo
        noButton.setOnClickListener {
            noButton.forWhileDisable()
            // Lets the dialog close even after the host's state has been saved.
            dismissAllowingStateLoss()
        }
    }

    /**
     * Build passes the optional listener to the constructor. Without a call to listener, yes only
     * runs forWhileDisable.
     */
    data class Builder(
        var selectedListener: (() -> Unit)? = null
    ) {

        fun listener(selectedListener: () -> Unit) = apply {
            this.selectedListener = selectedListener
        }

        fun build() = LogOutDialog(selectedListener)
    }
}
