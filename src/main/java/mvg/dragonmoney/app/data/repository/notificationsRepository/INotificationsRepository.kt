/*
 * The contract for fetching notifications and marking them read, one at a time or all at once,
 * each call with a MessageResponse error.
 */
package mvg.dragonmoney.app.data.repository.notificationsRepository

import mvg.dragonmoney.app.data.BaseResponse
import mvg.dragonmoney.app.data.models.http.MessageResponse
import mvg.dragonmoney.app.presentation.ui.notification.model.NotificationModel
import mvg.dragonmoney.app.presentation.ui.notification.model.ReadAllDTO
import mvg.dragonmoney.app.presentation.ui.notification.model.ReadStateDTO
import mvg.dragonmoney.app.presentation.ui.notification.model.ReadStateRequestModel

interface INotificationsRepository {
    suspend fun getNotifications(): BaseResponse<List<NotificationModel>, MessageResponse>
    suspend fun setReadState(id: Int, model: ReadStateRequestModel): BaseResponse<ReadStateDTO, MessageResponse>
    /**
     * Takes the last notification's id as a String, while setReadState takes an Int.
     */
    suspend fun readAll(lastNotificationId: String): BaseResponse<ReadAllDTO, MessageResponse>
}
