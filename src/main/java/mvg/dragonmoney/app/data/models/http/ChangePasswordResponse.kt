/*
 * Decodes a change-password response, and detail has no default, so JSON without it fails to
 * decode.
 */
package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.Serializable

@Serializable
data class ChangePasswordResponse(
    var detail : String
)
