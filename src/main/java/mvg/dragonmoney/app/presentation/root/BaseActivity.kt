/*
 * Base for data-bound activities: onCreate inflates resLayout into binding and starts watching
 * connectivity, handing each status to a single shared network dialog. Subclasses connect a
 * BaseViewModel to any IBaseView through setupObservers, which routes server and network errors,
 * messages and loading flags to the methods here. Both message methods hide loading before showing
 * a long snackbar. Back presses go first to the top back-stack fragment when it implements
 * IBackPressedListener.
 */
package mvg.dragonmoney.app.presentation.root

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.presentation.ui.dialogs.NetworkStatusDialog
import mvg.dragonmoney.app.shared.connectivity_manager.ConnectivityObserver
import mvg.dragonmoney.app.shared.connectivity_manager.NetworkConnectivityObserver
import mvg.dragonmoney.app.shared.custom.ProgressLoadingLayout

abstract class BaseActivity<VDB : ViewDataBinding>(private val resLayout: Int) :
    AppCompatActivity(), IBaseView {

    protected lateinit var binding: VDB
    /**
     * Stays null unless a subclass assigns it, and while it is null showLoading and dismissLoading
     * do nothing.
     */
    protected var loadingProgressLayout: ProgressLoadingLayout? = null
    /**
     * Created in onCreate through networkStatus; its flow is collected in lifecycleScope, so
     * collection stops when the activity is destroyed.
     */
    private var connectivityObserver: ConnectivityObserver? = null


    companion object {
        /**
         * Starts the target as the root of a fresh task and clears every activity already in it,
         * so Back cannot return to earlier screens; FLAG_ACTIVITY_CLEAR_TASK only takes effect
         * together with FLAG_ACTIVITY_NEW_TASK.
         */
        fun startActivityWithClearTask(from: Context, to: Class<out BaseActivity<*>>) {
            val intent = Intent(from, to)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            from.startActivity(intent)
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding is assigned before networkStatus runs and before subclass code that follows
        // super.onCreate, which may read binding.
        binding = DataBindingUtil.setContentView<VDB>(this, resLayout)
        networkStatus()
    }

    /**
     * Uses this activity as the lifecycle owner, so updates reach view only while the activity is
     * at least started, and observation ends on destroy; a true loading value shows the progress
     * layout and false hides it.
     */
    fun BaseViewModel.setupObservers(view: IBaseView) {
        //Observing the ViewModel's errors, messages and loading state
        mServerErrorLiveData.observe(this@BaseActivity) { view.showServerError() }
        mNetworkErrorLiveData.observe(this@BaseActivity) { view.showNetworkError() }
        mMessageLiveData.observe(this@BaseActivity) { view.onMessage(it) }
        mErrorMessageLiveData.observe(this@BaseActivity) { view.onErrorMessage(it) }
        mIsLoadingLiveData.observe(this@BaseActivity) {
            if (it) view.showLoading() else view.dismissLoading()
        }
    }


    private fun networkStatus() {
        // The dialog is built once and reused for every connectivity emission.
        val noInternetConnectionDialog = NetworkStatusDialog.Builder().build()
        connectivityObserver = NetworkConnectivityObserver(this)
        connectivityObserver!!.observe()
            .onEach {
                // Dialog and view changes must run on the main thread, whatever thread the flow
                // emits on.
                runOnUiThread {
                    networkStatusCollector(noInternetConnectionDialog, this).invoke(it)
                }
            }.launchIn(lifecycleScope)
    }

    /**
     * Override this method in child activities to refresh the UI texts
     * when the phrases change.
     **/
    override fun refreshPhrases() {
    }



    /**
     * Falls back to a fixed resource string because this callback carries no message of its own.
     */
    override fun showServerError() {
        dismissLoading()
        val defaultMessage = resources.getString(R.string.default_error_message)
        onErrorMessage(defaultMessage)
    }

    override fun showNetworkError() {
        dismissLoading()
        val defaultMessage = resources.getString(R.string.network_error_message)
        onErrorMessage(defaultMessage)
    }

    /**
     * Builds a banner anchored at the top: the snackbar's padding and background are cleared, and
     * the custom layout is added as the first child of the snackbar layout, so only that layout
     * gives the banner its look.
     */
    override fun onErrorMessage(message: String) {
        dismissLoading()
        // Convert String message to Snack bar.
        val snackBar = Snackbar.make(
            findViewById(android.R.id.content),
            message,
            Snackbar.LENGTH_LONG
        )
        // Inflate a custom error layout into the built-in Snackbar.
        val snackBarView = layoutInflater.inflate(R.layout.layout_error_snack_bar, null)
        snackBarView.findViewById<TextView>(R.id.tvBannerMessage).text = message
        val snackBarLayout = snackBar.view as Snackbar.SnackbarLayout
        val layoutParams =
            snackBarLayout.layoutParams as FrameLayout.LayoutParams
        snackBarLayout.setPadding(0, 0, 0, 0)
        layoutParams.gravity = Gravity.TOP
        snackBar.view.layoutParams = layoutParams
        snackBar.view.setBackgroundColor(Color.TRANSPARENT)
        snackBarLayout.addView(snackBarView, 0)
        snackBar.show()
    }

    override fun onMessage(message: String) {
        dismissLoading()
        val snackBar = Snackbar.make(
            findViewById(android.R.id.content),
            message,
            Snackbar.LENGTH_LONG
        )
        snackBar.view.setBackgroundColor(
            ContextCompat.getColor(
                this,
                android.R.color.white
            )
        )

        // snackbar_text is the Material snackbar's built-in message view; centring it and allowing
        // four lines keeps longer messages readable in black on the white background.
        val snackTextView = snackBar.view.findViewById<TextView>(R.id.snackbar_text)
        snackTextView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        snackTextView.maxLines = 4
        snackTextView.setTextColor(
            ContextCompat.getColor(this, android.R.color.black)
        )
        snackBar.show()
    }

    /**
     * Posted to the main thread so it can be called from any thread.
     */
    override fun showLoading() {
        runOnUiThread {
            loadingProgressLayout?.visibility = View.VISIBLE
        }
    }

    override fun dismissLoading() {
        runOnUiThread {
            loadingProgressLayout?.visibility = View.GONE
        }
    }

    // BACK PRESSED ACTION
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
       // Only the top back-stack entry is checked, and its name is used as a fragment tag, so the
       // fragment is found only if it was added with a tag equal to that name; a listener fragment
       // handles Back itself and the default handling is skipped.
       if(supportFragmentManager.backStackEntryCount > 0) {
           val fragTag =
               supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1).name
           val fragment = supportFragmentManager.findFragmentByTag(fragTag)
           if (fragment is IBackPressedListener)
               fragment.onBackPressed()
           else
               super.onBackPressed()
       } else super.onBackPressed()
    }


    /**
     * Opens this app's details page in system Settings so the user can grant a permission that was
     * denied.
     */
    fun showDialogForPermission() {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.permission_is_required))
            .setMessage(getString(R.string.permission_required_description))
            .setPositiveButton(getString(R.string.change_settings)) { dialog, i ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
            .create().show()
    }


}
