/*
 * Serializable error body whose optional detail list of strings defaults to null when absent.
 */
package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.Serializable

@Serializable
data class CheckUserError(
    var detail: List<String>? = null,
)
