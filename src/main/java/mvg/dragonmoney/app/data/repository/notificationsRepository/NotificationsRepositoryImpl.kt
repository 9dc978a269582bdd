/*
 * Bridges NotificationsApi and the presentation models: request models are wrapped into the DTOs
 * the API takes, and fetched items are rebuilt as NotificationModel.
 */
package mvg.dragonmoney.app.data.repository.notificationsRepository

import mvg.dragonmoney.app.data.api.NotificationsApi
import mvg.dragonmoney.app.data.map
import mvg.dragonmoney.app.data.models.http.MessageResponse
import mvg.dragonmoney.app.data.toBaseResponse
import mvg.dragonmoney.app.presentation.ui.notification.model.NotificationModel
import mvg.dragonmoney.app.presentation.ui.notification.model.ReadAllRequestDTO
import mvg.dragonmoney.app.presentation.ui.notification.model.ReadStateRequestDTO
import mvg.dragonmoney.app.presentation.ui.notification.model.ReadStateRequestModel

class NotificationsRepositoryImpl(
    private val api: NotificationsApi,
) : INotificationsRepository {

    /**
     * Copies id, markAsRead, title, description and created into NotificationModel by position, so
     * they must stay in its constructor order.
     */
    override suspend fun getNotifications() =
        api.getNotifications().toBaseResponse<_, MessageResponse>().map { list ->
            list.map { NotificationModel(it.id, it.markAsRead, it.title, it.description, it.created) }
        }

    /**
     * Only markAsRead is taken from the request model.
     */
    override suspend fun setReadState(id: Int, model: ReadStateRequestModel) =
        api.setReadState(id, ReadStateRequestDTO(model.markAsRead)).toBaseResponse<_, MessageResponse>()

    override suspend fun readAll(lastNotificationId: String) =
        api.readAll(ReadAllRequestDTO(lastNotificationId)).toBaseResponse<_, MessageResponse>()
}
