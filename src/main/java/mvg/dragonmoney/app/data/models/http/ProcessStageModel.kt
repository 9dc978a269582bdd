package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.Serializable

/**
 * A loan-process stage; updateStage sends its id for its name.
 */
@Serializable
data class ProcessStageModel(
    val id: Int,
    val name: String
)
