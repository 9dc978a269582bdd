package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName annotations set the JSON form, not value, so keep the two matching.
 */
@Serializable
enum class GenderType(val value: String, val textKey: String) {
    @SerialName("m")
    MALE("m", "male"),

    @SerialName("f")
    FEMALE("f", "female")
}
