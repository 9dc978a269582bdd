/*
 * Asks the user whether to update the app, with all visible text taken from phrases supplied by
 * UpdateAppDialogViewModel. onViewCreated wires the buttons first, then observes phrasesFlow and
 * calls getPhrase. The observer then fills the title, description and button labels by phrase key.
 * The positive button opens InAppUpdateFragmentDialog and closes this dialog; the negative button
 * only closes it.
 */
package mvg.dragonmoney.app.presentation.ui.dialogs

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.presentation.root.BaseAlertDialog
import mvg.dragonmoney.app.presentation.ui.dialogs.in_app_update.InAppUpdateFragmentDialog
import mvg.dragonmoney.app.databinding.UpdateAppDialogFragmentBinding
import mvg.dragonmoney.app.presentation.viewModels.UpdateAppDialogViewModel
import mvg.dragonmoney.app.shared.forWhileDisable
import mvg.dragonmoney.app.shared.core.setPhraseOnText
import org.koin.androidx.viewmodel.ext.android.viewModel

/*
*   Dialog for update app
* */
class UpdateAppDialog : BaseAlertDialog<UpdateAppDialogFragmentBinding>(R.layout.update_app_dialog_fragment) {
    private val viewModel: UpdateAppDialogViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initViewModel()
    }

    private fun initViewModel() {
        viewModel.phrasesFlow.observe(viewLifecycleOwner, phrasesObserver)
        // The request comes after observe() so the phrase map it produces reaches phrasesObserver.
        viewModel.getPhrase()
    }

    private fun initView() {
        binding.updateNegativeButton.setOnClickListener {
            it.forWhileDisable()
            dismiss()
        }

        binding.updatePositiveButton.setOnClickListener {
            it.forWhileDisable()
            // The dialog is shown on parentFragmentManager rather than this dialog's child
            // manager, so it outlives the dismiss() that follows.
            InAppUpdateFragmentDialog.Builder().build()
                .show(parentFragmentManager, InAppUpdateFragmentDialog::class.simpleName)
            dismiss()
        }
    }

    override val phrasesObserver: Observer<HashMap<String, String>> = Observer { hashMap ->
        hashMap.setPhraseOnText("update_available", binding.updateTitle)
        hashMap.setPhraseOnText("would_you_like_to_update_application", binding.updateDesc)
        hashMap.setPhraseOnText("yes", binding.updatePositiveButton)
        hashMap.setPhraseOnText("no", binding.updateNegativeButton)
    }
}
