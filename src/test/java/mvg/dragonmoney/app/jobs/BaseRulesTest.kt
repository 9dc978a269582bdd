/*
 * Checks two shared rules after a launch: how the phrase provider answers a lookup from the local
 * phrase table, and how view models route a failure to their error LiveData.
 * NetworkStatusViewModel.errorView gets one failure of each kind, each followed by a short settle.
 * Then CoreViewModel.initAppData runs with the backend stopped, and its events are recorded in
 * order.
 */
package mvg.dragonmoney.app.jobs

import java.io.IOException
import kotlinx.coroutines.runBlocking
import mvg.dragonmoney.app.App
import mvg.dragonmoney.app.AppTest
import mvg.dragonmoney.app.data.PhrasesAndSettingsProvider
import mvg.dragonmoney.app.data.dao.phrasesDb.PhrasesDao
import mvg.dragonmoney.app.data.models.entity.PhraseAndSettingEntity
import mvg.dragonmoney.app.models.UserState
import mvg.dragonmoney.app.presentation.ui.auth.AuthActivity
import mvg.dragonmoney.app.presentation.ui.auth.sign_in_up.SignInFragment
import mvg.dragonmoney.app.presentation.viewModels.CoreViewModel
import mvg.dragonmoney.app.presentation.viewModels.NetworkStatusViewModel
import mvg.dragonmoney.app.shared.DataStoreUtils
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response

class BaseRulesTest : AppTest() {
    /**
     * The exception's message reads "HTTP <code> Response.error()", which the 401 case expects as
     * its error text.
     */
    private fun http(code: Int) = HttpException(Response.error<Any>(code, "{}".toResponseBody(null)))

    @Test
    fun `phrase lookup`() {
        launch().top<SignInFragment>()
        val koin = GlobalContext.get()
        // A phrase row whose text is null, to see what the lookup returns for it.
        runBlocking { koin.get<PhrasesDao>().insertPhrases(listOf(PhraseAndSettingEntity("null_one", null))) }
        val p = koin.get<PhrasesAndSettingsProvider>()
        runBlocking {
            // "login" comes from the phrases loaded at launch. The unknown key "nope" is left out
            // of the map, and the null text comes back as "".
            assertEquals(hashMapOf("login" to "Log in", "null_one" to ""), p.getPhrasesSync(listOf("login", "nope", "null_one")))
        }
    }

    @Test
    fun `errorView and execute report each kind of failure`() {
        val vm = NetworkStatusViewModel()
        val seen = mutableListOf<String>()
        vm.mServerErrorLiveData.observeForever { seen += "server" }
        vm.mNetworkErrorLiveData.observeForever { seen += "network" }
        vm.mErrorMessageLiveData.observeForever { seen += it }
        DataStoreUtils.setUserState(UserState.Logged("t"))
        // Expected routing: 500 goes to the server error and IOException to the network error. Any
        // other exception goes to its message, and so does 401, which also logs the user out.
        listOf(http(500), IOException("down"), IllegalStateException("oops"), http(401)).forEach {
            vm.errorView(it); settle(50)
        }
        assertEquals(listOf("server", "network", "oops", "HTTP 401 Response.error()"), seen)
        // The 401 also resets the stored "t" session to NotLogged and starts AuthActivity.
        assertEquals(UserState.NotLogged, DataStoreUtils.getUserState())
        assertEquals(AuthActivity::class.java.name, shadowOf(App.instance).nextStartedActivity.component?.className)

        // With the backend down, initAppData's request fails, so a network error is expected
        // between the loading flags.
        backend.shutdown()
        val core = GlobalContext.get().get<CoreViewModel>()
        val events = mutableListOf<String>()
        core.mIsLoadingLiveData.observeForever { events += "loading $it" }
        core.mNetworkErrorLiveData.observeForever { events += "network" }
        core.appDataLiveData.observeForever { events += "app data" }
        core.initAppData()
        waitFor("app data") { "loading false" in events }
        assertEquals(listOf("loading true", "app data", "network", "loading false"), events)
    }
}
