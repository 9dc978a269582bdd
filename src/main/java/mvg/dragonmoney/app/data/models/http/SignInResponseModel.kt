/*
 * Sign-in reply holding a token and its user, decoded by field name.
 */
package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.Serializable

@Serializable
data class SignInResponseModel (
    var token: String,
    var user: UserModel
)
