/*
 * Supplies the shared plumbing for the app's view models. It pulls a phrases/settings provider and
 * a user repository from Koin, exposes their flows as LiveData, and forwards fetch requests to
 * them. Failures are sorted by NetworkError into server, network or message events on LiveEvent
 * channels, and auth failures also call App.instance.invalidate(). The execute extension ties
 * these together: it raises the loading flag around a coroutine block and sends any
 * non-cancellation throwable through errorView before an optional fallback runs.
 */
package mvg.dragonmoney.app.presentation.root

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import com.hadilq.liveevent.LiveEvent

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import mvg.dragonmoney.app.App
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.data.BaseResponse
import mvg.dragonmoney.app.data.PhrasesAndSettingsProvider
import mvg.dragonmoney.app.data.models.http.UserModel
import mvg.dragonmoney.app.data.repository.userRepository.IUserRepository
import mvg.dragonmoney.app.shared.NetworkError

import org.koin.java.KoinJavaComponent

abstract class BaseViewModel : ViewModel() {

    /**
     * These are LiveEvent rather than plain LiveData, so each error, message or loading change is
     * delivered as a one-shot event instead of being replayed as held state.
     */
    val mServerErrorLiveData = LiveEvent<Unit>()
    val mNetworkErrorLiveData = LiveEvent<Unit>()
    val mErrorMessageLiveData = LiveEvent<String>()
    val mMessageLiveData = LiveEvent<String>()
    val mIsLoadingLiveData = LiveEvent<Boolean>()

    private val phrasesAndSettingsProvider: PhrasesAndSettingsProvider by KoinJavaComponent.inject(
        PhrasesAndSettingsProvider::class.java
    )

    val userRepository: IUserRepository by KoinJavaComponent.inject(IUserRepository::class.java)

    /**
     * Reading the lazily injected provider here resolves it from Koin while the subclass is being
     * constructed, so the provider must already be registered before any view model is created.
     */
    val phrasesFlow: LiveData<HashMap<String, String>> = phrasesAndSettingsProvider.phrasesFlow.asLiveData()
    val settingsFlow: LiveData<HashMap<String, String>> = phrasesAndSettingsProvider.settingsFlow.asLiveData()
    val userFlow: LiveData<UserModel> = userRepository.userFlow.asLiveData()

    open fun getPhrases(keys: List<String>) {
        phrasesAndSettingsProvider.getPhrases(keys)
    }

    suspend fun getPhrasesSync(keys: List<String>): HashMap<String, String> {
        return phrasesAndSettingsProvider.getPhrasesSync(keys)
    }

    suspend fun getPhraseSync(key: String): String {
        return phrasesAndSettingsProvider.getPhraseSync(key)
    }

    fun getSettings(keys: List<String>) {
        phrasesAndSettingsProvider.getSettings(keys)
    }

    suspend fun getSettingsSync(keys: List<String>): HashMap<String, String> {
        return phrasesAndSettingsProvider.getSettingsSync(keys)
    }

    suspend fun getSettingSync(key: String): String {
        return phrasesAndSettingsProvider.getSettingSync(key)
    }

    fun getUser() {
        userRepository.getUserData()
    }

    suspend fun getErrorByKey(key: String): String? {
        return phrasesAndSettingsProvider.getError(key)
    }

    /**
     * A null error is ignored. Because the server check comes first, an error that matches both
     * the server and network checks is reported only as a server error.
     */
    fun errorView(error: Throwable?) {
        if (error != null) {
            when {
                NetworkError.isServerError(error) -> {
                    // A server error with a null message posts nothing at all.
                    error.message?.let { mServerErrorLiveData.postValue(Unit) }
                }

                NetworkError.isNetworkError(error) -> {
                    mNetworkErrorLiveData.postValue(Unit)
                }

                else -> {
                    // A null message means no text event is posted, but the auth-failure check
                    // below still runs.
                    error.message?.let { mErrorMessageLiveData.postValue(it) }
                    if (NetworkError.isAuthFailure(error)) {
                        App.instance.invalidate()
                    }
                }
            }
        }
    }

    fun showMessage(message: String) {
        mMessageLiveData.postValue(message)
    }

    /**
     * A null message falls back to the default_error_message string resource.
     */
    fun showError(errorMessage: String?) =
        mErrorMessageLiveData.postValue(errorMessage ?: App.applicationContext().getString(R.string.default_error_message))

    fun isLoading(isLoading: Boolean) =
        mIsLoadingLiveData.postValue(isLoading)

    /**
     * This clears loading and returns true only when errorFields is non-null, so the caller can
     * tell per-field validation errors apart from other failures.
     */
    fun <T> handleFieldError(baseError: BaseResponse.ErrorData<T>): Boolean {
        isLoading(false)
        return baseError.errorFields != null
    }

    fun handleError(error: BaseResponse.Error) {
        isLoading(false)
        showError(error.msg)
    }

    /**
     * Launches [block] in this scope, toggling the loading state when [showLoading] is set
     * and reporting failures through [errorView] before running [alternateBlock].
     */
    protected fun CoroutineScope.execute(
        block: suspend CoroutineScope.() -> Unit,
        showLoading: Boolean = true,
        alternateBlock: (suspend () -> Unit)? = null,
    ) {
        // The receiver scope decides lifetime, so work launched from viewModelScope is cancelled
        // with the view model.
        this.launch {
            if (showLoading) isLoading(true)
            try {
                block()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so it is neither reported as an error nor allowed to
                // trigger alternateBlock.
                throw e
            } catch (e: Throwable) {
                errorView(e)
                // The fallback runs only on failure and only after errorView has posted the error.
                // If it throws, the exception escapes, but finally still runs.
                alternateBlock?.invoke()
            } finally {
                // This clears loading after success, failure and cancellation alike, but only when
                // showLoading raised it.
                if (showLoading) isLoading(false)
            }
        }
    }

}
