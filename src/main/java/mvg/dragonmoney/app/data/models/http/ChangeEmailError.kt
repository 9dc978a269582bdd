/*
 * Decodes an optional list of email messages, which stays null when the key is absent.
 */
package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.Serializable

@Serializable
data class ChangeEmailError(var email: List<String>? = null)
