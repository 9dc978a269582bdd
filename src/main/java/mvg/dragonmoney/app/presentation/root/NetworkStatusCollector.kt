package mvg.dragonmoney.app.presentation.root

import androidx.appcompat.app.AppCompatActivity
import mvg.dragonmoney.app.presentation.ui.dialogs.NetworkStatusDialog
import mvg.dragonmoney.app.shared.connectivity_manager.Status

/**
 * Shows [dialog] while offline (Unavailable or Lost) and dismisses it on Available. Losing still
 * has a network, so it changes nothing. Call on the UI thread.
 */
fun networkStatusCollector(dialog: NetworkStatusDialog, activity: AppCompatActivity): (Status) -> Unit = { status ->
    val manager = activity.supportFragmentManager
    when (status) {
        Status.Available -> if (dialog.isAdded) dialog.dismissAllowingStateLoss()
        Status.Unavailable, Status.Lost ->
            if (!dialog.isAdded && !manager.isStateSaved) dialog.showNow(manager, NetworkStatusDialog::class.simpleName)
        Status.Losing -> Unit
    }
}
