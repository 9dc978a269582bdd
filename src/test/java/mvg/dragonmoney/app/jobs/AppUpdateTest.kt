package mvg.dragonmoney.app.jobs

import android.app.DownloadManager
import android.content.Intent
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import mvg.dragonmoney.app.AppTest
import mvg.dragonmoney.app.presentation.ui.dialogs.UpdateAppDialog
import mvg.dragonmoney.app.presentation.ui.dialogs.in_app_update.InAppUpdateFragmentDialog
import mvg.dragonmoney.app.presentation.ui.main.MainActivity
import mvg.dragonmoney.app.presentation.ui.main.fragments.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AppUpdateTest : AppTest() {
    private fun main(version: Int?): AppCompatActivity {
        backend.offeredVersion = version
        if (backend.account("ann@example.com") == null) backend.createAccount("ann@example.com", "secret12")
        return next(launch("ann@example.com"), MainActivity::class.java).also { it.top<MainFragment>() }
    }

    private inline fun <reified D : DialogFragment> AppCompatActivity.dialog(): D {
        waitFor("${D::class.java.simpleName} shown") { (supportFragmentManager.findFragmentByTag(D::class.java.simpleName) as? D)?.view != null }
        return supportFragmentManager.findFragmentByTag(D::class.java.simpleName) as D
    }

    @Test
    fun `a newer version is downloaded and installed`() {
        val activity = main(2)
        val offer = activity.dialog<UpdateAppDialog>()
        waitFor("update phrases") {
            texts(offer.binding.root) == listOf("Update available", "Would you like to update the application?", "No", "Yes")
        }
        offer.binding.updatePositiveButton.performClick()
        val sheet = activity.dialog<InAppUpdateFragmentDialog>()
        waitFor("offer closed") { activity.supportFragmentManager.findFragmentByTag("UpdateAppDialog") == null }
        val dm = activity.getSystemService(DownloadManager::class.java)
        waitFor("download enqueued") { shadowOf(dm).requestCount == 1 }
        val id = dm.query(DownloadManager.Query()).use { it.moveToFirst(); it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_ID)) }
        assertEquals("${backend.url}media/update.apk", shadowOf(dm).getRequest(id).let { shadowOf(it).uri.toString() })

        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { sheet.requireDialog().dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        settle()
        assertTrue(sheet.requireDialog().isShowing)

        shadowOf(shadowOf(dm).getRequest(id)).status = DownloadManager.STATUS_SUCCESSFUL
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        settle()
        val install = shadowOf(activity.application).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "application/vnd.android.package-archive"), listOf(install?.action, install?.type))
    }

    @Test
    fun `no closes the offer and a version not newer offers nothing`() {
        val activity = main(2)
        activity.dialog<UpdateAppDialog>().binding.updateNegativeButton.performClick()
        waitFor("offer closed") { activity.supportFragmentManager.findFragmentByTag("UpdateAppDialog") == null }
        val app = activity.application
        val current = app.packageManager.getPackageInfo(app.packageName, 0).versionCode
        assertEquals(1, current)
        for (version in listOf(null, current)) {
            val again = main(version)
            settle(1500)
            assertNull(again.supportFragmentManager.findFragmentByTag("UpdateAppDialog"))
        }
    }
}
