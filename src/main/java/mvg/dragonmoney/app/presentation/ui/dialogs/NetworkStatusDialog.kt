/*
 * Shows a no-connection notice whose title and description come from phrases. On view creation it
 * starts loading the network-status phrases and observes the phrase LiveData for the view's
 * lifetime, writing two keys into the text views.
 */
package mvg.dragonmoney.app.presentation.ui.dialogs

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.databinding.DialogNetworkStatusBinding
import mvg.dragonmoney.app.presentation.root.BaseAlertDialog
import mvg.dragonmoney.app.presentation.viewModels.NetworkStatusViewModel
import mvg.dragonmoney.app.shared.core.setPhraseOnText
import org.koin.androidx.viewmodel.ext.android.viewModel

class NetworkStatusDialog : BaseAlertDialog<DialogNetworkStatusBinding>(R.layout.dialog_network_status) {

    private val networkStatusViewModel: NetworkStatusViewModel by viewModel()

    /**
     * Left empty because the texts are set by the lambda observer in initViewModel.
     */
    override val phrasesObserver = Observer<HashMap<String, String>> { }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
    }

    private fun initViewModel() {

        networkStatusViewModel.apply {

            getNetworkStatusPhrases()

            phrasesFlow.observe(viewLifecycleOwner) { map ->

                map.setPhraseOnText("no_internet6", binding.dialogTitle)
                map.setPhraseOnText("please_check_connection6", binding.description)
            }
        }
    }

    class Builder() {

        fun build() = NetworkStatusDialog()
    }
}
