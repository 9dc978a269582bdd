/*
 * Runs app startup behind the splash screen, which stays up while the auth view model's keep flag
 * is true. The core view model loads app data. When appDataLiveData emits, the auth view model is
 * asked for the user state, and that state is passed to handleUserState in a coroutine. start()
 * relaunches the activity as the root of a fresh task.
 */
package mvg.dragonmoney.app.presentation.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.databinding.ActivityAuthBinding
import mvg.dragonmoney.app.models.UserState
import mvg.dragonmoney.app.presentation.root.BaseActivity
import mvg.dragonmoney.app.presentation.viewModels.AuthActivityViewModel
import mvg.dragonmoney.app.presentation.viewModels.CoreViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel

import kotlin.LazyThreadSafetyMode

class AuthActivity : BaseActivity<ActivityAuthBinding>(R.layout.activity_auth) {

    /**
     * The view model is lazy, so it is resolved on first use, which may be inside the splash keep
     * condition.
     */
    private val authViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getViewModel<AuthActivityViewModel>() }
    private val coreViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getViewModel<CoreViewModel>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The androidx splash screen must be installed before super.onCreate.
        initSplash()
        super.onCreate(savedInstanceState)
        loadingProgressLayout = binding.progressLayout
        // The auth observers are registered before the core data load starts, so userStateLiveData
        // is already observed when appDataObserver triggers getUserState.
        initViewModel()
        initCoreViewModel()
    }

    private fun initSplash() {
        // The splash screen polls this condition and stays visible while it returns true.
        installSplashScreen().setKeepOnScreenCondition {
            authViewModel.keep
        }
    }

    private fun initCoreViewModel() {
        coreViewModel.apply {
            setupObservers(this@AuthActivity)
            appDataLiveData.observe(this@AuthActivity, appDataObserver)
            initAppData()
        }
    }

    private fun initViewModel() {
        authViewModel.apply {
            setupObservers(this@AuthActivity)
            userStateLiveData.observe(this@AuthActivity, userStateObserver)
        }
    }

    private val userStateObserver: Observer<UserState> = Observer {
        // The call runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            handleUserState(it, this@AuthActivity)
        }
    }

    private val appDataObserver: Observer<Unit> = Observer {
        authViewModel.getUserState()
    }

    companion object {
        fun start(from: Context) {
            val intent = Intent(from, AuthActivity::class.java)
            // CLEAR_TASK together with NEW_TASK drops every existing activity in the task, so Back
            // cannot return to earlier screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            from.startActivity(intent)
        }
    }

}
