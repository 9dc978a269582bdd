package mvg.dragonmoney.app.models

import mvg.dragonmoney.app.data.models.http.PhotoType

/**
 * A photo either on the server ([id] set, [path] its url) or on the device ([id] null, [path] a
 * local file path).
 */
data class RemoteOrLocalFile(
    val path: String,
    val type: PhotoType,
    val id: Long? = null
)
