package mvg.dragonmoney.app.shared

import android.content.Context
import android.content.SharedPreferences
import kotlinx.serialization.json.Json
import mvg.dragonmoney.app.App
import mvg.dragonmoney.app.models.UserState

/**
 * The app's small persisted values, kept in SharedPreferences so they can be read synchronously
 * (the OkHttp auth header needs the token on any thread).
 */
object DataStoreUtils {
    private const val USER_STATE = "user_state"
    private const val EMAIL_VERIFY_PROCESS = "email_verify_process"
    private const val SELECTED_LANGUAGE = "selected_language"
    private const val CONTACTS_WARNING = "contacts_warning"
    private const val PUSH_TOKEN = "push_token"

    internal val prefs: SharedPreferences
        get() = App.instance.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    fun getUserState(): UserState =
        prefs.getString(USER_STATE, null)?.let { Json.decodeFromString(UserState.serializer(), it) }
            ?: UserState.NotLogged

    /**
     * Written with commit(), so the session is on disk before the caller moves on.
     */
    fun setUserState(state: UserState) {
        prefs.edit().putString(USER_STATE, Json.encodeToString(UserState.serializer(), state)).commit()
    }

    /**
     * True while an email change waits for its code.
     */
    fun getEmailVerifyProcess(): Boolean = prefs.getBoolean(EMAIL_VERIFY_PROCESS, false)

    fun setEmailVerifyProcess(value: Boolean) {
        prefs.edit().putBoolean(EMAIL_VERIFY_PROCESS, value).apply()
    }

    /**
     * The chosen language tag, or null before the user chooses one.
     */
    fun getSelectedLanguage(): String? = prefs.getString(SELECTED_LANGUAGE, null)

    fun setSelectedLanguage(tag: String) {
        prefs.edit().putString(SELECTED_LANGUAGE, tag).apply()
    }

    /**
     * True until the contacts warning is accepted.
     */
    fun getContactsWarningState(): Boolean = prefs.getBoolean(CONTACTS_WARNING, true)

    fun setContactsWarningState(state: Boolean) {
        prefs.edit().putBoolean(CONTACTS_WARNING, state).apply()
    }

    /**
     * The push token last handed to NotificationService.onNewToken.
     */
    fun getPushToken(): String? = prefs.getString(PUSH_TOKEN, null)

    fun setPushToken(token: String) {
        prefs.edit().putString(PUSH_TOKEN, token).apply()
    }
}
