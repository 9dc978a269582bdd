/*
 * Carries a single stage_id number, left null when that key is missing.
 */
package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateStage(
    @SerialName("stage_id")
    val id : Int? = null,
)
