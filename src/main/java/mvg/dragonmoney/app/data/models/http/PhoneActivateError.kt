/*
 * Holds error messages sent under the email_or_phone key; a missing key decodes to an empty list,
 * not null.
 */
package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PhoneActivateError(
    @SerialName("email_or_phone") var emailOrPhone: ArrayList<String> = ArrayList()
)
