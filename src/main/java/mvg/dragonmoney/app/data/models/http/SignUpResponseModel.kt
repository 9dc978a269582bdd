/*
 * Decodes the sign-up reply; only message may be absent, and it then defaults to null.
 */
package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.Serializable

@Serializable
data class SignUpResponseModel(
    var user: UserModel,
    var message: String? = null,
    var type: AuthType,
    var token: String
)
