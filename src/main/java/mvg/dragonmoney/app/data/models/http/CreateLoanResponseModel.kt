/*
 * Holds the server's reply to a loan creation as a kotlinx.serialization data class, mapping
 * snake_case JSON keys onto camelCase properties through SerialName.
 */
package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import mvg.dragonmoney.app.presentation.ui.loans.LoanStatusType

/**
 * Under default Json settings, status and statusValue have no defaults, so decoding fails when
 * either key is absent, while every other field falls back to null or "android_app".
 */
@Serializable
data class CreateLoanResponseModel(
    var amount: String? = null,
    @SerialName("user_data")
    var userData: UserDataModel? = null,
    @SerialName("term_date")
    var termDate: String? = null,
    var pictures: List<Long>? = null,
    @SerialName("pay_account")
    var payAccount: PayAccount? = null,
    @SerialName("loan_source")
    var loanSource: String = "android_app",
    var status: LoanStatusType,
    @SerialName("status_value")
    var statusValue: String?,
)
