/*
 * Serializable model of a passport update's field errors, each field carrying a list of messages,
 * keyed by id.
 */
package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.Serializable

@Serializable
data class PassportUpdateError(
    val id: Long,
    val number: List<String>? = null,
    val dateOfIssue: List<String>? = null,
    val placeOfBirth: List<String>? = null
) {
    /**
     * Declared outside the constructor, so data class equals, hashCode, copy and toString ignore
     * these three fields.
     */
    var numberErrorMessage: String? = null
    var dateOfIssueErrorMessage: String? = null
    var placeOfBirthErrorMessage: String? = null
}
