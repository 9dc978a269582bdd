/*
 * Serializable request body whose only field is the email string to send.
 */
package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.Serializable

@Serializable
data class ChangeEmailRequestModel(
   val email: String
)
