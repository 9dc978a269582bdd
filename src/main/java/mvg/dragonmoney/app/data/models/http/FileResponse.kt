/*
 * Maps a JSON record whose "picture" key becomes url, null when the key is absent.
 */
package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FileResponse(
    var id: Long,

    @SerialName("pic_type")
    var picType: PhotoType,

    @SerialName("picture")
    var url: String? = null

)
