/*
 * Serializable enum of three photo kinds; each constant's SerialName matches its value string.
 */
package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PhotoType(val value: String) {
    @SerialName("first_page_passport") PASS_FIRST_PAGE("first_page_passport"),
    @SerialName("second_page_passport") PASS_SECOND_PAGE("second_page_passport"),
    @SerialName("face_photo") SELFIE("face_photo");

    companion object {
        /**
         * Returns the same constant it receives, since enum constants are singletons and nothing
         * is copied.
         */
        fun clone(type: PhotoType) = when (type) {
            PASS_FIRST_PAGE -> PASS_FIRST_PAGE
            PASS_SECOND_PAGE -> PASS_SECOND_PAGE
            SELFIE -> SELFIE
        }
    }
}
