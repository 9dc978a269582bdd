/*
 * Fills one loan row with its status text, two dates, six currency amounts and their titles from
 * the phrases map, then shows or hides row groups by status. bind writes each value label and
 * every group's visibility on each call, because RecyclerView reuses holders and anything left
 * untouched would show the previous loan.
 */
package mvg.dragonmoney.app.presentation.ui.loans

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import java.util.HashMap

import mvg.dragonmoney.app.data.models.http.LoansResponseModel
import mvg.dragonmoney.app.databinding.ItemMyLoansBinding
import mvg.dragonmoney.app.shared.convertDate
import mvg.dragonmoney.app.shared.convertToDate
import mvg.dragonmoney.app.shared.setTextWithSymbol
import mvg.dragonmoney.app.shared.core.setPhraseOnText

class LoansViewHolder(
    val binding: ItemMyLoansBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        model: LoansResponseModel,
        phrases: HashMap<String, String>,
    ): Unit = with(binding) {
        statusValueLabel.text = model.statusValue

        // A date that does not parse is shown empty, not as the loan bound before.
        loansDate.text = model.createdAt.convertToDate()?.convertDate().orEmpty()
        deadLineValueLabel.text = model.termDate.convertToDate()?.convertDate().orEmpty()

        // The currency symbol may be absent from the map, and the resulting null is passed to
        // setTextWithSymbol unchanged for it to handle.
        val currency = phrases["currency_symbol"]

        receivedAmountValueLabel.setTextWithSymbol(
            text = model.receivedAmount,
            currency = currency
        )

        currentDebtValueLabel.setTextWithSymbol(
            text = model.debt,
            currency = currency
        )

        amountToBePaidValueLabel.setTextWithSymbol(
            text = model.returnAmount,
            currency = currency
        )

        paidAmountValueLabel.setTextWithSymbol(
            text = model.paidAmount,
            currency = currency
        )

        requestedAmountValueLabel.setTextWithSymbol(
            text = model.amount,
            currency = currency
        )

        penaltyValueLabel.setTextWithSymbol(
            text = model.penalty,
            currency = currency
        )

        // Titles are looked up in the same phrases map by fixed keys on every bind.
        phrases.setPhraseOnText("status", statusTitleLabel)
        phrases.setPhraseOnText("received_amount", receivedAmountTitleLabel)
        phrases.setPhraseOnText("current_debt", currentDebtTitleLabel)
        phrases.setPhraseOnText("payment_term", deadLineTitleLabel)
        phrases.setPhraseOnText("you_return", amountToBePaidTitleLabel)
        phrases.setPhraseOnText("paid_amount", paidAmountTitleLabel)
        phrases.setPhraseOnText("loan_amount", requestedAmountTitleLabel)
        phrases.setPhraseOnText("penalty", penaltyTitleLabel)

        // A null status is laid out as any other status (NEW is one), so a recycled holder does not
        // keep the groups of the item it showed before.
        (model.status ?: LoanStatusType.NEW).let { status ->
            val canShowAmountData = with(LoanStatusType.Companion) {
                status.currentProlongation() || status.expiredInDebt() || status.ended()
            }
            // Finished statuses are a subset of the amount ones, so the requested-amount row never
            // shows together with the penalty row.
            val canShowFinishedData = with(LoanStatusType.Companion) {
                status.expiredInDebt() || status.ended()
            }

            // For example, CURRENT gives amount true and finished false, so the received, debt,
            // paid and to-be-paid rows show. EXPIRED gives both true, so the penalty row shows and
            // to-be-paid hides. PENDING gives both false, so the requested and to-be-paid rows
            // show.
            receivedAmountGroup.isVisible = canShowAmountData
            currentDebtGroup.isVisible = canShowAmountData
            paidAmountGroup.isVisible = canShowAmountData
            requestedAmountGroup.isVisible = !canShowAmountData
            amountToBePaidGroup.isVisible = !canShowFinishedData
            penaltyGroup.isVisible = canShowFinishedData
        }
    }
}
