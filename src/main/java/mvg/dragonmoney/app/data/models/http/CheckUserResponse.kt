/*
 * Serializable response body with one required Boolean, exists, which has no default.
 */
package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.Serializable

@Serializable
data class CheckUserResponse(
    val exists: Boolean
)
