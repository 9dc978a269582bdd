package mvg.dragonmoney.app.data.repository.userRepository

import kotlinx.coroutines.flow.Flow
import mvg.dragonmoney.app.data.BaseResponse
import mvg.dragonmoney.app.data.models.http.ChangeEmailError
import mvg.dragonmoney.app.data.models.http.ChangeEmailRequestModel
import mvg.dragonmoney.app.data.models.http.ChangeEmailSuccess
import mvg.dragonmoney.app.data.models.http.ChangePasswordError
import mvg.dragonmoney.app.data.models.http.ChangePasswordRequestModel
import mvg.dragonmoney.app.data.models.http.ChangePasswordResponse
import mvg.dragonmoney.app.data.models.http.ContactModel
import mvg.dragonmoney.app.data.models.http.ContactsError
import mvg.dragonmoney.app.data.models.http.FileResponse
import mvg.dragonmoney.app.data.models.http.MessageResponse
import mvg.dragonmoney.app.data.models.http.PhotoType
import mvg.dragonmoney.app.data.models.http.UserModel
import mvg.dragonmoney.app.data.models.http.UserUpdateError
import mvg.dragonmoney.app.data.models.http.VerifyEmailError
import mvg.dragonmoney.app.data.models.http.VerifyEmailRequestModel
import mvg.dragonmoney.app.data.models.http.VerifyEmailResponse

/**
 * Holds the current user: every call that returns a user publishes it to [userFlow].
 */
interface IUserRepository {
    /**
     * Replays the latest user to each new collector.
     */
    val userFlow: Flow<UserModel>

    /**
     * The profile sections the current user has filled in.
     */
    val userInfoSections: Set<UserRepositoryImpl.UserInfoSections>

    /**
     * Fetches the user in the repository's own scope; failures are only logged.
     */
    fun getUserData()

    suspend fun loadUser(): BaseResponse<UserModel, MessageResponse>
    /**
     * Stores the session token (DataStoreUtils) and publishes [user].
     */
    fun saveSession(token: String, user: UserModel)
    suspend fun updateUser(user: UserModel): BaseResponse<UserModel, UserUpdateError>
    suspend fun sendPushToken(token: String): BaseResponse<UserModel, MessageResponse>

    /**
     * Success also marks an email verification as pending (DataStoreUtils).
     */
    suspend fun changeEmail(model: ChangeEmailRequestModel): BaseResponse<ChangeEmailSuccess, ChangeEmailError>

    /**
     * Success stores the returned token and user and clears the pending flag.
     */
    suspend fun verifyEmail(model: VerifyEmailRequestModel): BaseResponse<VerifyEmailResponse, VerifyEmailError>
    suspend fun changePassword(model: ChangePasswordRequestModel): BaseResponse<ChangePasswordResponse, ChangePasswordError>
    suspend fun getFiles(): BaseResponse<List<FileResponse>, MessageResponse>

    /**
     * Uploads the local file at [path] as a photo of [type].
     */
    suspend fun uploadFile(path: String, type: PhotoType): BaseResponse<FileResponse, MessageResponse>
    suspend fun deleteFile(id: Long): BaseResponse<Unit, MessageResponse>

    /**
     * A 400 carries one ContactsError per sent contact, in order.
     */
    suspend fun updateContacts(contacts: List<ContactModel>): BaseResponse<List<ContactModel>, List<ContactsError>>
}
