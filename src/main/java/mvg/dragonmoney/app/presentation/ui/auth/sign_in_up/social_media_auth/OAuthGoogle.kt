/*
 * Wraps Google Sign-In for one fragment. Construction builds options that request the email and an
 * ID token for the server client id, and registers an activity-result launcher. signIn signs out
 * first and then launches the picker. The result handler passes a GoogleAuthRequestModel with the
 * ID token to accountResult, or passes null on cancel, API error or missing token.
 */
package mvg.dragonmoney.app.presentation.ui.auth.sign_in_up.social_media_auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.data.models.http.GoogleAuthRequestModel

private const val TAG = "AKHKO"

class OAuthGoogle(fragment: Fragment, private val accountResult: (GoogleAuthRequestModel?) -> Unit) {

    /**
     * requireContext throws if the fragment is not attached, so construct this only once the
     * fragment is attached.
     */
    private val mContext: Context = fragment.requireContext()

    private val gso: GoogleSignInOptions
    private var mGoogleSignInClient: GoogleSignInClient

    /**
     * Initializers and init blocks run in declaration order, so the client exists before the
     * launcher below is registered.
     */
    init {
        gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(mContext.getString(R.string.google_server_client_id))
                .build()

        mGoogleSignInClient = GoogleSignIn.getClient(mContext, gso)

    }

    /**
     * AndroidX only accepts this registration before the fragment reaches STARTED, so instances
     * must be created early, for example in onCreate.
     */
    private var signInActivityResult: ActivityResultLauncher<Intent> = fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            val signInTask = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(signInTask)
        } else {
            accountResult(null)
        }
    }

    fun signIn() {
        Log.d("openSignInIntent","ok1")

        // Sign out first so the account picker is shown every time
        mGoogleSignInClient.signOut().addOnCompleteListener {
            // addOnCompleteListener fires whether sign-out succeeds or fails, so the picker opens
            // in both cases.
            openSignInIntent()
        }

        // This logs before sign-out finishes, because the listener runs asynchronously.
        Log.d("signIn","ok")
    }

    private fun openSignInIntent() {
        Log.d("openSignInIntent","ok")
        val signInIntent: Intent = mGoogleSignInClient.signInIntent
        signInActivityResult.launch(signInIntent)
        Log.d("openSignInIntent","ok2")
    }


    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // Passing ApiException::class.java makes getResult rethrow the task's ApiException as
            // is, so the catch below handles it.
            val account: GoogleSignInAccount = completedTask.getResult(ApiException::class.java)
            val idToken = account.idToken
            if (idToken == null)
                // A missing token goes through the same catch path, so the caller gets null
                // instead of a model with an empty token.
                throw ApiException(Status.RESULT_INTERNAL_ERROR)
            accountResult(GoogleAuthRequestModel(
                    idToken
            ))


        } catch (e: ApiException) {
            accountResult(null)
            e.printStackTrace()
            Log.d("handleSignInResult", "" + Unit)
        }
    }
}
