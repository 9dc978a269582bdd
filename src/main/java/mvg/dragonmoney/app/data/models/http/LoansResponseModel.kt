package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import mvg.dragonmoney.app.presentation.ui.loans.LoanStatusType

/**
 * One loan of the user; amounts are decimal strings.
 */
@Serializable
data class LoansResponseModel(
    val id: Long,
    val status: LoanStatusType? = null,
    @SerialName("status_value") val statusValue: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("term_date") val termDate: String? = null,
    @SerialName("received_amount") val receivedAmount: String? = null,
    val debt: String? = null,
    @SerialName("return_amount") val returnAmount: String? = null,
    @SerialName("paid_amount") val paidAmount: String? = null,
    val amount: String? = null,
    val penalty: String? = null
)
