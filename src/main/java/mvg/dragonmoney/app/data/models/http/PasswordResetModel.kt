/*
 * Serializable payload pairing a token with a user; only detail may be absent.
 */
package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.Serializable

@Serializable
data class PasswordResetModel (
	var detail: String? = null,
	var token: String,
	var user: UserModel
)
