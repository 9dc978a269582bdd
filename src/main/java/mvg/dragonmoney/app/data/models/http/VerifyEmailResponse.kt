/*
 * Serializable response with a user model and token; both fields are mutable.
 */
package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.Serializable

@Serializable
data class VerifyEmailResponse(
    var user: UserModel,
    var token: String
)
