/*
 * Starts the global Koin container with the data module, and gives code outside Koin a way to
 * fetch definitions from it by type.
 */
package mvg.dragonmoney.app.di

import android.content.Context
import kotlinx.serialization.ExperimentalSerializationApi
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.startKoin

object DI {
    private var diApp: KoinApplication? = null

    @ExperimentalSerializationApi
    fun init(appContext: Context) {
        // startKoin starts one global context; calling init a second time throws because Koin is
        // already started.
        diApp = startKoin {
            androidContext(appContext)
            modules(dataModule)
        }
    }

    /**
     * Reading value on the throwaway KoinComponent resolves T at once from the global context, so
     * init must have run and T must be defined there.
     */
    inline fun <reified T : Any> getKoinInstance(): T {
        return object : KoinComponent {
            val value: T by inject()
        }.value
    }
}
