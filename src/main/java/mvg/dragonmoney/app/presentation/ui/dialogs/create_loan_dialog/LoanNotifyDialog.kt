/*
 * Result dialog for a loan request, built only from its arguments: type name, sum and date. Its
 * texts come from phrases of the activity-shared CreateLoanViewModel. The OK button calls the
 * listener's onDismiss and then dismisses.
 */
package mvg.dragonmoney.app.presentation.ui.dialogs.create_loan_dialog

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.databinding.DialogLoanNotifyBinding
import mvg.dragonmoney.app.presentation.root.BaseAlertDialog
import mvg.dragonmoney.app.presentation.viewModels.CreateLoanViewModel
import mvg.dragonmoney.app.shared.core.setPhraseOnText
import mvg.dragonmoney.app.shared.forWhileDisable
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/** The result of the loan request; closing it (either type) tells [loanNotifyListener]. */
class LoanNotifyDialog : BaseAlertDialog<DialogLoanNotifyBinding>(R.layout.dialog_loan_notify) {

    interface LoanNotifyDialogListener {
        fun onDismiss()
    }

    companion object {
        private const val TYPE = "type"
        private const val SUM = "sum"
        private const val DATE = "date"

        fun getInstance(type: LoanNotifyDialogType, sum: String, date: String) = LoanNotifyDialog().apply {
            // The type is stored by its enum name and compared back by name in isApproved.
            arguments = bundleOf(TYPE to type.name, SUM to sum, DATE to date)
        }
    }

    var loanNotifyListener: LoanNotifyDialogListener? = null

    private val viewModel: CreateLoanViewModel by sharedViewModel()
    /**
     * Any type other than APPROVED counts as rejected, including a missing argument.
     */
    private val isApproved get() = requireArguments().getString(TYPE) == LoanNotifyDialogType.APPROVED.name

    override val phrasesObserver = Observer<HashMap<String, String>> {
        with(binding) {
            it.setPhraseOnText(if (isApproved) "your_loan_is_approved" else "your_loan_is_rejected", titleTextView)
            // Two lines, each a phrase and then its argument, trimmed. For example, loan_amount
            // "Amount:" with sum "5000" gives "Amount: 5000"; a missing phrase leaves just "5000".
            if (isApproved) descriptionTextView.text = listOf("loan_amount" to SUM, "payment_term" to DATE)
                .joinToString("\n") { (key, arg) -> "${it[key].orEmpty()} ${requireArguments().getString(arg)}".trim() }
            it.setPhraseOnText("ok", okButton)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The check icon is always set but shown only for an approved loan, and the same goes
            // for the description.
            iconImageView.isVisible = isApproved
            iconImageView.setImageResource(R.drawable.ic_check)
            descriptionTextView.isVisible = isApproved
            okButton.setOnClickListener {
                it.forWhileDisable()
                // The listener runs first, while the dialog is still attached, and then dismiss()
                // closes it.
                loanNotifyListener?.onDismiss()
                dismiss()
            }
        }
        viewModel.phrasesFlow.observe(viewLifecycleOwner, phrasesObserver)
        viewModel.getPhrases(listOf("your_loan_is_approved", "your_loan_is_rejected", "loan_amount", "payment_term", "ok"))
    }
}
