/*
 * Bundles the fields for a loan creation into one object that kotlinx.serialization can encode and
 * decode.
 */
package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property is a nullable var defaulting to null, so an empty instance can be filled by
 * assignment; SerialName maps the camelCase names to snake_case keys.
 */
@Serializable
data class CreateLoanModel(
    var amount: String? = null,
    @SerialName("user_data")
    var userData: UserDataModel? = null,
    @SerialName("term_date")
    var termDate: String? = null,
    var pictures: List<Long>? = null,
    @SerialName("pay_account")
    var payAccount: PayAccount? = null,
    @SerialName("loan_source")
    var loanSource: String? = null,
    @SerialName("device_id")
    var deviceID: String? = null,
)
