package mvg.dragonmoney.app.presentation.ui.auth.sign_in_up.social_media_auth

import android.util.Log
import androidx.fragment.app.Fragment
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import mvg.dragonmoney.app.data.models.http.FacebookAuthRequestModel

/**
 * Facebook login for a fragment. onResult gets the access token on success; cancel and error
 * only log (the screen stays as it is). Nothing touches a context before logIn, so it can be built
 * as a field.
 */
class AuthFacebook {

    private val callbackManager = CallbackManager.Factory.create()

    fun logIn(fragment: Fragment, onResult: (FacebookAuthRequestModel) -> Unit) {
        if (!FacebookSdk.isInitialized()) {
            @Suppress("DEPRECATION")
            FacebookSdk.sdkInitialize(fragment.requireContext().applicationContext)
        }
        val loginManager = LoginManager.getInstance()
        loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) = onResult(FacebookAuthRequestModel(result.accessToken.token))

            override fun onCancel() {
                Log.d("AuthFacebook", "cancelled")
            }

            override fun onError(error: FacebookException) {
                Log.e("AuthFacebook", "login failed", error)
            }
        })
        loginManager.logInWithReadPermissions(fragment, callbackManager, listOf("public_profile", "email"))
    }
}
