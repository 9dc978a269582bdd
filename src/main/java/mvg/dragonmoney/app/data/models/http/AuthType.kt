/*
 * Enumerates two authentication kinds, each serialized as its lowercase string and parcelable for
 * passing between Android components.
 */
package mvg.dragonmoney.app.data.models.http

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
enum class AuthType(val value: String): Parcelable {
    @SerialName("email")
    EMAIL("email"),
    @SerialName("phone")
    PHONE("phone")
}
