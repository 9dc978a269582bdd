/*
 * Serializable account record whose fields are all nullable; only id has no default value.
 */
package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PayAccount(
    val id: Long?,
    val bank: Long? = null,
    @SerialName("account_number")
    val accountNumber: String? = null,
    val bvn: String? = null
)
