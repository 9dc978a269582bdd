/*
 * Retrofit declarations for the user's profile, email and password changes, uploaded files and
 * contacts. Two methods PATCH the same user/ path: updateUser sends a whole UserModel and
 * sendPushToken sends a map. Files are listed, uploaded as multipart and deleted by a Long id.
 */
package mvg.dragonmoney.app.data.api

import mvg.dragonmoney.app.data.models.http.ChangeEmailRequestModel
import mvg.dragonmoney.app.data.models.http.ChangeEmailSuccess
import mvg.dragonmoney.app.data.models.http.ChangePasswordRequestModel
import mvg.dragonmoney.app.data.models.http.ChangePasswordResponse
import mvg.dragonmoney.app.data.models.http.ContactModel
import mvg.dragonmoney.app.data.models.http.FileResponse
import mvg.dragonmoney.app.data.models.http.UserModel
import mvg.dragonmoney.app.data.models.http.VerifyEmailRequestModel
import mvg.dragonmoney.app.data.models.http.VerifyEmailResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface UserApi {
    @GET("user/")
    suspend fun getUser(): Response<UserModel>

    /**
     * Sends every field of the UserModel as the PATCH body and decodes the reply as a UserModel.
     */
    @PATCH("user/")
    suspend fun updateUser(@Body model: UserModel): Response<UserModel>

    /**
     * Body `{"push_token": token}`: a partial update of the user.
     */
    @PATCH("user/")
    suspend fun sendPushToken(@Body body: Map<String, String>): Response<UserModel>

    @POST("user/email/")
    suspend fun changeEmail(@Body model: ChangeEmailRequestModel): Response<ChangeEmailSuccess>

    @POST("user/email/verify/")
    suspend fun verifyEmail(@Body model: VerifyEmailRequestModel): Response<VerifyEmailResponse>

    @POST("user/password/change/")
    suspend fun changePassword(@Body model: ChangePasswordRequestModel): Response<ChangePasswordResponse>

    @GET("user/files/")
    suspend fun getFiles(): Response<List<FileResponse>>

    /**
     * Multipart parts: `picture` (the image file) and `pic_type` (a PhotoType value).
     */
    @Multipart
    @POST("user/files/")
    suspend fun uploadFile(
        @Part file: MultipartBody.Part,
        @Part("pic_type") picType: RequestBody,
    ): Response<FileResponse>

    /**
     * The id fills the path, so 12 gives DELETE user/files/12/. The caller reads the result only
     * from the status code, because no body type is decoded.
     */
    @DELETE("user/files/{id}/")
    suspend fun deleteFile(@Path("id") id: Long): Response<Unit>

    /**
     * Sends the whole contact list in one request and decodes a list of ContactModel in reply.
     */
    @POST("user/contacts/")
    suspend fun updateContacts(@Body contacts: List<ContactModel>): Response<List<ContactModel>>
}
