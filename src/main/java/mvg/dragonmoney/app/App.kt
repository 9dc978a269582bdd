package mvg.dragonmoney.app

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import kotlinx.serialization.ExperimentalSerializationApi
import mvg.dragonmoney.app.di.DI
import mvg.dragonmoney.app.models.UserState
import mvg.dragonmoney.app.presentation.ui.auth.AuthActivity
import mvg.dragonmoney.app.shared.DataStoreUtils
import org.koin.core.context.GlobalContext
import timber.log.Timber

class App : Application() {

    @OptIn(ExperimentalSerializationApi::class)
    override fun onCreate() {
        super.onCreate()
        instance = this
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
        AppCompatDelegate.setDefaultNightMode(
            if (isDarkMode()) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
        // Koin runs once per process; a test may create the Application again before stopKoin.
        if (GlobalContext.getOrNull() == null) DI.init(this)
    }

    fun isDarkMode(): Boolean = DataStoreUtils.prefs.getBoolean(DARK_MODE, false)

    fun setDarkMode(isDarkMode: Boolean) {
        DataStoreUtils.prefs.edit().putBoolean(DARK_MODE, isDarkMode).apply()
    }

    /**
     * Ends the session and returns to AuthActivity. Several failing calls may arrive at once from
     * background threads: only the first that finds the user logged in acts.
     */
    @Synchronized
    fun invalidate() {
        if (DataStoreUtils.getUserState() is UserState.NotLogged) return
        DataStoreUtils.setUserState(UserState.NotLogged)
        AuthActivity.start(applicationContext)
    }

    companion object {
        private const val DARK_MODE = "dark_mode"

        lateinit var instance: App
            private set

        fun applicationContext(): Context = instance.applicationContext
    }
}
