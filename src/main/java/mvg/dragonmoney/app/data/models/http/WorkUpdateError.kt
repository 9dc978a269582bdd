/*
 * Holds lists of text messages for five work fields, for kotlinx.serialization decoding.
 */
package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.Serializable

/**
 * Defaults let any field be absent, which leaves it null.
 */
@Serializable
data class WorkUpdateError(
    val name: List<String>? = null,
    val address: List<String>? = null,
    val profession: List<String>? = null,
    val wages: List<String>? = null,
    val experience: List<String>? = null,
)
