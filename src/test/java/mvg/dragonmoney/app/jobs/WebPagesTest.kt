/*
 * Checks that the sign-up screen's privacy and agreement buttons load their pages in the web view
 * at backend.url plus a fixed path. It reads the last loaded URL from Robolectric's web view
 * shadow, pressing back between the two pages.
 */
package mvg.dragonmoney.app.jobs

import mvg.dragonmoney.app.presentation.ui.WebViewFragment
import mvg.dragonmoney.app.presentation.ui.auth.sign_in_up.SignUpFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class WebPagesTest : AuthScreensTest() {
    @Test
    fun `privacy policy and agreement open in the web view at the settings' urls`() {
        val (a, up) = signUpScreen()
        up.binding.privacyButton.performClick()
        assertEquals(backend.url + "pages/privacy-policy", shadowOf(a.top<WebViewFragment>().binding.webView).lastLoadedUrl)
        a.onBackPressed()
        a.top<SignUpFragment>().binding.agreementButton.performClick()
        assertEquals(backend.url + "pages/data-processing-agreement", shadowOf(a.top<WebViewFragment>().binding.webView).lastLoadedUrl)
    }
}
