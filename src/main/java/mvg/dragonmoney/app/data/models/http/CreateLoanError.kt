/*
 * Maps a JSON error body to nullable Kotlin properties: most keys carry a list of message strings,
 * while code, pictures, pay_account and detail use other types.
 */
package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization decodes a body that omits any key,
 * leaving that property null.
 */
@Serializable
data class CreateLoanError(
  @SerialName("id")
  var id: List<String>? = null,
  @SerialName("bpm_guid")
  var bpmGuid: List<String>? = null,
  @SerialName("token")
  var token: List<String>? = null,
  @SerialName("amount")
  var amount: List<String>? = null,
  @SerialName("user_data")
  var userData: List<String>? = null,
  @SerialName("status")
  var status: List<String>? = null,
  @SerialName("status_value")
  var statusValue: List<String>? = null,
  @SerialName("term_date")
  var termDate: List<String>? = null,
  @SerialName("type")
  var type: List<String>? = null,
  @SerialName("code")
  var code: Int? = null,
  @SerialName("pictures")
  var pictures: List<Long>? = null,
  @SerialName("pay_account")
  var payAccount: PayAccount? = null,
  @SerialName("loan_source")
  var loanSource: List<String>? = null,
  @SerialName("detail")
  var detail: String? = null,
)
