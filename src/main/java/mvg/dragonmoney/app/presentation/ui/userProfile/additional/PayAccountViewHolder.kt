/*
 * Binds one bank account row to a PayAccountUIModel. The init block wires every listener once per
 * holder, and bind only swaps in the model that those listeners write into, so edits land on
 * whichever model is bound when they fire. The bank comes only from the banks picker, which sets
 * its id and name together, while account number and BVN are typed as digits. Tapping the header
 * flips the model's expand flag, animates the arrow and reports the row's position through
 * expandOrCollapseListener.
 */
package mvg.dragonmoney.app.presentation.ui.userProfile.additional

import android.text.InputType
import android.view.View
import androidx.core.widget.doOnTextChanged
import androidx.recyclerview.widget.RecyclerView
import mvg.dragonmoney.app.databinding.ItemPayAccountBinding
import mvg.dragonmoney.app.models.AdditionalInfoModel.PayAccountUIModel
import mvg.dragonmoney.app.shared.animateArrow
import mvg.dragonmoney.app.shared.core.setPhraseOnHint
import mvg.dragonmoney.app.shared.core.setPhraseOnText
import mvg.dragonmoney.app.shared.disableEditing
import mvg.dragonmoney.app.shared.forWhileDisable
import mvg.dragonmoney.app.shared.hideError
import mvg.dragonmoney.app.shared.showError

/** The bank account row: the bank from the banks picker, account number and BVN typed. */
class PayAccountViewHolder(
    private val binding: ItemPayAccountBinding,
    phrases: HashMap<String, String>,
    expandOrCollapseListener: (Int) -> Unit,
    listener: AdditionalAdapterListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned by bind; the init listeners read it when they fire, so a listener running before
     * the first bind would throw.
     */
    private lateinit var model: PayAccountUIModel

    init {
        with(binding) {
            phrases.setPhraseOnText("bank_account", titleTextView)
            phrases.setPhraseOnHint("bank_name", bankNameInputLayout.inputParentLayout)
            phrases.setPhraseOnHint("bank_details", accountNumberInputLayout.inputParentLayout)
            phrases.setPhraseOnHint("bank_verification_number", bvnInputLayout.inputParentLayout)
            accountNumberInputLayout.input.inputType = InputType.TYPE_CLASS_NUMBER
            bvnInputLayout.input.inputType = InputType.TYPE_CLASS_NUMBER

            // The bank name can't be typed: the visible overlay takes the taps, so the name only
            // changes through the picker.
            bankNameInputLayout.input.disableEditing()
            bankNameInputLayout.clickableContent.visibility = View.VISIBLE
            bankNameInputLayout.clickableContent.setOnClickListener {
                it.forWhileDisable()
                // model is read when the picker answers, so the chosen bank goes to the model
                // bound at that moment.
                listener.openBanksDialog { bank ->
                    model.bank = bank.id
                    model.bankName = bank.name
                    bankNameInputLayout.input.setText(bank.name)
                    bankNameInputLayout.inputParentLayout.hideError()
                }
            }
            // This also fires for bind's setText, so binding writes the shown text back and clears
            // the error. A null accountNumber therefore becomes "" after bind.
            accountNumberInputLayout.input.doOnTextChanged { text, _, _, _ ->
                model.accountNumber = text?.toString()
                accountNumberInputLayout.inputParentLayout.hideError()
            }
            // The BVN field shows no error in this row, so there is nothing to hide here.
            bvnInputLayout.input.doOnTextChanged { text, _, _, _ -> model.bvn = text?.toString() }

            contentExpandCollapseButton.setOnClickListener {
                contentExpandCollapseButton.forWhileDisable()
                model.isExpanded = !model.isExpanded
                arrowImageView.animateArrow(model.isExpanded)
                // The position is read at tap time, so it stays right after the row moves.
                expandOrCollapseListener(absoluteAdapterPosition)
            }
        }
    }

    /**
     * Setting the texts runs the watchers above, which copy the texts back into this model.
     */
    fun bind(model: PayAccountUIModel) = with(binding) {
        this@PayAccountViewHolder.model = model
        arrowImageView.checkContentState(inputsLayout, model.isExpanded)
        bankNameInputLayout.input.setText(model.bankName)
        accountNumberInputLayout.input.setText(model.accountNumber)
        bvnInputLayout.input.setText(model.bvn)
        // After the texts: setting them clears the errors.
        model.payAccountUpdateError?.let { error ->
            error.bankName?.let { bankNameInputLayout.inputParentLayout.showError(it.first()) }
            error.accountNumber?.let { accountNumberInputLayout.inputParentLayout.showError(it.first()) }
        }
    }
}
