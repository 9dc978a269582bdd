/*
 * Checks Google and Facebook sign-in from the sign-up screen without reaching either provider.
 * Each test clicks a provider button and takes the for-result intent Robolectric recorded. It then
 * feeds back a result shaped like the one the provider's SDK would return. The Google result
 * carries an account whose id token is a three-part string with a Base64 JSON payload holding an
 * email. The Facebook result wraps an access token whose value is the account's email. Success
 * ends in next with MainActivity, while cancelled or tokenless results must leave sign-up on top.
 */
package mvg.dragonmoney.app.jobs

import android.app.Activity
import android.content.Intent
import android.util.Base64
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.facebook.login.LoginClient
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import mvg.dragonmoney.app.AppTest
import mvg.dragonmoney.app.presentation.ui.auth.sign_in_up.SignInFragment
import mvg.dragonmoney.app.presentation.ui.auth.sign_in_up.SignUpFragment
import mvg.dragonmoney.app.presentation.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SocialSignInTest : AppTest() {
    @Before
    fun offline() {
        // Facebook's SDK must reach no server: its background work and event uploads never run.
        FacebookSdk.setExecutor { }
        AppEventsLogger.setFlushBehavior(AppEventsLogger.FlushBehavior.EXPLICIT_ONLY)
    }

    private lateinit var activity: AppCompatActivity

    /**
     * Sets the activity field that answer and the assertions use, so each test calls it first.
     */
    private fun signUp(): SignUpFragment {
        activity = launch()
        activity.top<SignInFragment>().binding.toolbarLayout.rightTextButton.performClick()
        return activity.top()
    }

    /** Clicks [button], then answers the sign-in activity it starts as the SDK's activity would. */
    private fun answer(button: View, code: Int, data: (Intent) -> Intent?) {
        button.performClick()
        // The started activity may only be recorded after the click is processed, so the test
        // waits; peek leaves it queued for the next line to take.
        waitFor("sign-in activity") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val sent = shadowOf(activity).nextStartedActivityForResult.intent
        // The result is built from the intent that was sent, because the Facebook answer must echo
        // the request that intent carried.
        shadowOf(activity).receiveResult(sent, code, data(sent))
    }

    /**
     * A null id token gives the default account, which the tests use as the tokenless Google
     * result.
     */
    private fun google(idToken: String?) = Intent().putExtra(
        "googleSignInAccount",
        if (idToken == null) GoogleSignInAccount.createDefault()
        else GoogleSignInAccount.zaa("1", idToken, null, null, null, null, null, 0L, "1", emptySet())
    )

    private fun facebook(sent: Intent, token: String): Intent {
        // The request is read back from the sent intent's bundle so that the token result refers
        // to the same login request.
        val request = sent.getBundleExtra("com.facebook.LoginFragment:Request")!!.getParcelable<LoginClient.Request>("request")
        // The token's value is the seeded account's email, which the backend accepts as naming
        // that account.
        val access = AccessToken(token, FacebookSdk.getApplicationId(), "1", listOf("public_profile", "email"), null, null, null, null, null, null)
        return Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, access))
    }

    @Test
    fun `google account with an id token signs in`() {
        val signUp = signUp()
        val claims = Base64.encodeToString("""{"email":"ann@example.com"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        answer(signUp.binding.socialMediaAuth.googleButton, Activity.RESULT_OK) { google("h.$claims.s") }
        next(activity, MainActivity::class.java)
        // No account for ann existed beforehand, so this also checks that one was created and
        // activated.
        assertEquals(true, backend.account("ann@example.com")?.user?.isActive)
    }

    @Test
    fun `facebook access token signs in`() {
        backend.createAccount("bob@example.com", "secret12")
        val signUp = signUp()
        answer(signUp.binding.socialMediaAuth.facebookButton, Activity.RESULT_OK) { facebook(it, "bob@example.com") }
        next(activity, MainActivity::class.java)
    }

    @Test
    fun `cancelled or tokenless results leave the user on sign-up`() {
        val signUp = signUp()
        val buttons = signUp.binding.socialMediaAuth
        answer(buttons.googleButton, Activity.RESULT_CANCELED) { null }
        answer(buttons.googleButton, Activity.RESULT_OK) { google(null) }
        answer(buttons.facebookButton, Activity.RESULT_CANCELED) { null }
        settle()
        // Drains every activity Robolectric recorded as started, until it returns null, so none of
        // the three answers can have opened the main screen unnoticed.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }
        assertFalse(MainActivity::class.java.name in started.toList())
        // The very same fragment instance must still be on top, not a new sign-up screen.
        assertEquals(signUp, activity.top<SignUpFragment>())
    }
}
