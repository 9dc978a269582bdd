/*
 * Serializable passport data; snake_case JSON keys map to the properties, and any absent field
 * decodes as null.
 */
package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Passport(
    var id: Long? = null,
    var number: String? = null,
    @SerialName("date_of_issue") var dateOfIssue: String? = null,
    @SerialName("place_of_birth") var placeOfBirth: String? = null
)
