/*
 * Serializable reply with an optional detail and AuthType, each left null when its key is absent.
 */
package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.Serializable

@Serializable
data class VerifyResetPasswordResponseModel(
    var detail: String? = null,
    var type: AuthType? = null
)
