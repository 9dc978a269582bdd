/*
 * Checks the network notice on the sign-in screen with the language set to ru. Reporting the
 * active network as lost to every registered ConnectivityManager callback must show
 * NetworkStatusDialog with its two phrases. Reporting the same network as available again must
 * remove the dialog.
 */
package mvg.dragonmoney.app.jobs

import android.content.Context
import android.net.ConnectivityManager
import mvg.dragonmoney.app.AppTest
import mvg.dragonmoney.app.presentation.ui.auth.sign_in_up.SignInFragment
import mvg.dragonmoney.app.presentation.ui.dialogs.NetworkStatusDialog
import mvg.dragonmoney.app.shared.DataStoreUtils
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class OfflineNoticeTest : AppTest() {
    @Test
    fun `losing the network shows the notice and regaining it closes it`() {
        // The language is stored before launch so the notice's texts come out in Russian.
        DataStoreUtils.setSelectedLanguage("ru")
        val activity = launch()
        activity.top<SignInFragment>()
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork!!
        // A lambda that looks up the tag again on each call, so the closing check can see the
        // fragment gone.
        val dialog = { activity.supportFragmentManager.findFragmentByTag("NetworkStatusDialog") as? NetworkStatusDialog }
        // Only callbacks registered with the shadow ConnectivityManager receive the loss.
        shadowOf(cm).networkCallbacks.forEach { it.onLost(network) }
        waitFor("the offline notice with its phrases") {
            dialog()?.view?.let { texts(it).containsAll(listOf("Нет подключения к интернету", "Проверьте подключение")) } == true
        }
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(network) }
        waitFor("the notice to close") { dialog() == null }
    }
}
