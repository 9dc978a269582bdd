/*
 * Holds the signed-in user in memory and keeps it in step with the server. Each network method
 * turns the API reply into a typed result through toBaseResponse. Calls whose success body is a
 * user hand it to publish, which replaces the single value that userFlow replays. userInfoSections
 * is worked out from that latest value on each read, so it is empty until a user has been
 * published. saveSession writes the logged-in token to DataStoreUtils, and changeEmail and
 * verifyEmail set and clear the email-verification flag there.
 */
package mvg.dragonmoney.app.data.repository.userRepository

import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import mvg.dragonmoney.app.data.api.UserApi
import mvg.dragonmoney.app.data.models.http.ChangeEmailError
import mvg.dragonmoney.app.data.models.http.ChangeEmailRequestModel
import mvg.dragonmoney.app.data.models.http.ChangePasswordError
import mvg.dragonmoney.app.data.models.http.ChangePasswordRequestModel
import mvg.dragonmoney.app.data.models.http.ContactModel
import mvg.dragonmoney.app.data.models.http.ContactsError
import mvg.dragonmoney.app.data.models.http.MessageResponse
import mvg.dragonmoney.app.data.models.http.PhotoType
import mvg.dragonmoney.app.data.models.http.UserModel
import mvg.dragonmoney.app.data.models.http.UserUpdateError
import mvg.dragonmoney.app.data.models.http.VerifyEmailError
import mvg.dragonmoney.app.data.models.http.VerifyEmailRequestModel
import mvg.dragonmoney.app.data.onSuccess
import mvg.dragonmoney.app.data.toBaseResponse
import mvg.dragonmoney.app.models.UserState
import mvg.dragonmoney.app.shared.DataStoreUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

class UserRepositoryImpl(
    private val api: UserApi,
) : IUserRepository {

    /**
     * The profile sections shown with a done mark.
     */
    enum class UserInfoSections { REQUIRED_INFO, MY_CONTACTS, ADDITIONAL_INFO, PASSPORT_PHOTO }

    /**
     * The SupervisorJob lets one failed launch end without cancelling the scope for later ones.
     * Any exception that escapes a launch is logged by the handler and goes no further. Only
     * getUserData launches work here, on the IO dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, e -> Timber.w(e) })

    // A SharedFlow rather than a StateFlow: an unchanged user is emitted again, so screens refresh.
    private val _userFlow = MutableSharedFlow<UserModel>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override val userFlow: Flow<UserModel> = _userFlow

    /**
     * Null until the first publish, and read again from the replay cache on every access.
     */
    private val user: UserModel?
        get() = _userFlow.replayCache.lastOrNull()

    /**
     * Recomputed on every read from the latest user; a section is present only when its test
     * passes. For example, a user with first name Ann, a blank last name and a phone gets no
     * REQUIRED_INFO, because isNullOrBlank is true for the blank last name.
     */
    override val userInfoSections: Set<UserInfoSections>
        get() = user?.let { user ->
            setOfNotNull(
                UserInfoSections.REQUIRED_INFO.takeIf {
                    !user.firstName.isNullOrBlank() && !user.lastName.isNullOrBlank() && !user.phone.isNullOrBlank()
                },
                UserInfoSections.MY_CONTACTS.takeIf { !user.userContacts.isNullOrEmpty() },
                // As the profile's additional-info screen fills it; the bank account comes with a loan.
                UserInfoSections.ADDITIONAL_INFO.takeIf {
                    user.address != null && user.livingAddress != null && user.work != null
                },
                UserInfoSections.PASSPORT_PHOTO.takeIf {
                    // Only which types appear counts. Two files of one type and none of another
                    // still fail, and extra files change nothing.
                    user.userFileListResponse.map { it.picType }.containsAll(PhotoType.values().toList())
                },
            )
        } ?: emptySet()

    /**
     * Fire-and-forget: the result is dropped and a failed load leaves the previous user in place.
     * Only a thrown exception reaches the scope's handler.
     */
    override fun getUserData() {
        scope.launch { loadUser() }
    }

    /**
     * Publishes the returned user only on success; a failure with its MessageResponse is left to
     * the caller.
     */
    override suspend fun loadUser() = api.getUser().toBaseResponse<_, MessageResponse>().onSuccess(::publish)

    /**
     * The token is stored as logged state before the user is emitted.
     */
    override fun saveSession(token: String, user: UserModel) {
        DataStoreUtils.setUserState(UserState.Logged(token))
        publish(user)
    }

    private fun publish(user: UserModel) {
        _userFlow.tryEmit(user)
    }

    /**
     * The server's reply, not the user passed in, becomes the published user.
     */
    override suspend fun updateUser(user: UserModel) =
        api.updateUser(user).toBaseResponse<_, UserUpdateError>().onSuccess(::publish)

    /**
     * Sends the token under the key push_token; the success body is a user and is published as a
     * reload would be.
     */
    override suspend fun sendPushToken(token: String) =
        api.sendPushToken(mapOf("push_token" to token)).toBaseResponse<_, MessageResponse>().onSuccess(::publish)

    override suspend fun changeEmail(model: ChangeEmailRequestModel) =
        api.changeEmail(model).toBaseResponse<_, ChangeEmailError>().onSuccess {
            DataStoreUtils.setEmailVerifyProcess(true)
            it.user?.let(::publish)
        }

    override suspend fun verifyEmail(model: VerifyEmailRequestModel) =
        api.verifyEmail(model).toBaseResponse<_, VerifyEmailError>().onSuccess {
            // Clears the flag, then saveSession stores the new token and publishes the returned
            // user.
            DataStoreUtils.setEmailVerifyProcess(false)
            saveSession(it.token, it.user)
        }

    /**
     * Leaves the in-memory user as it is.
     */
    override suspend fun changePassword(model: ChangePasswordRequestModel) =
        api.changePassword(model).toBaseResponse<_, ChangePasswordError>()

    override suspend fun getFiles() = api.getFiles().toBaseResponse<_, MessageResponse>()

    override suspend fun uploadFile(path: String, type: PhotoType) = File(path).let { file ->
        api.uploadFile(
            MultipartBody.Part.createFormData("picture", file.name, file.asRequestBody("image/*".toMediaType())),
            type.value.toRequestBody("text/plain".toMediaType()),
        ).toBaseResponse<_, MessageResponse>()
    }

    override suspend fun deleteFile(id: Long) = api.deleteFile(id).toBaseResponse<_, MessageResponse>()

    /**
     * Errors come back as a list of ContactsError, not a single one. userContacts, and so
     * MY_CONTACTS, change only when the user is reloaded.
     */
    override suspend fun updateContacts(contacts: List<ContactModel>) =
        api.updateContacts(contacts).toBaseResponse<_, List<ContactsError>>()
}
