/*
 * Retrofit declarations for notifications. They fetch the list, set the read state of one
 * notification by id, or mark them all read in one POST.
 */
package mvg.dragonmoney.app.data.api

import mvg.dragonmoney.app.presentation.ui.notification.model.NotificationDTO
import mvg.dragonmoney.app.presentation.ui.notification.model.ReadAllDTO
import mvg.dragonmoney.app.presentation.ui.notification.model.ReadAllRequestDTO
import mvg.dragonmoney.app.presentation.ui.notification.model.ReadStateDTO
import mvg.dragonmoney.app.presentation.ui.notification.model.ReadStateRequestDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface NotificationsApi {
    @GET("notifications/")
    suspend fun getNotifications(): Response<List<NotificationDTO>>

    /**
     * The id fills the path segment and only the read-state body is sent. For example, id 7 gives
     * PATCH notifications/7/.
     */
    @PATCH("notifications/{id}/")
    suspend fun setReadState(@Path("id") id: Int, @Body model: ReadStateRequestDTO): Response<ReadStateDTO>

    @POST("notifications/read-all/")
    suspend fun readAll(@Body model: ReadAllRequestDTO): Response<ReadAllDTO>
}
