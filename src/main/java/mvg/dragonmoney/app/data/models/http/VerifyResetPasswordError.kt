/*
 * Error body whose detail and code list default to null when absent from JSON.
 */
package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.Serializable

@Serializable
data class VerifyResetPasswordError(
    val detail: String? = null,
    val code: List<String>? = null
)
