/*
 * Serializable response whose nullable fields fall back to an empty detail and a null user when
 * omitted.
 */
package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.Serializable

@Serializable
data class ChangeEmailSuccess(
    var detail: String? = "",
    var user: UserModel? = null
)
