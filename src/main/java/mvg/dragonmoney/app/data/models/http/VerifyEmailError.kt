/*
 * Carries a list of code strings in a mutable field, null when absent.
 */
package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.Serializable

@Serializable
data class VerifyEmailError(
    var code: List<String>? = null
)
