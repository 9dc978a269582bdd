package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.Serializable

/***
Response message for requests
 */

@Serializable
data class MessageResponse(
    var detail: String? = ""
)
