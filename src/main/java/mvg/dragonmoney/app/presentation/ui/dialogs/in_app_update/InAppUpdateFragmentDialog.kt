/*
 * Shows a full-screen bottom sheet that offers an app update and cannot be dragged or swiped away.
 * On view creation it wires the install button, subscribes to phrase and update-URL data from
 * UpdateAppViewModel, and then requests the update. Each emitted URL is handed to handleUpdateApp
 * in a coroutine. The install button calls installNewVersion on a DownloadApk that is built
 * lazily. Every resume blocks the back key and fetches the phrases again.
 */
package mvg.dragonmoney.app.presentation.ui.dialogs.in_app_update

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.databinding.FragmentInAppUpdateBinding
import mvg.dragonmoney.app.presentation.root.BaseFullScreenBottomSheetFragment
import mvg.dragonmoney.app.presentation.viewModels.UpdateAppViewModel
import mvg.dragonmoney.app.shared.DownloadApk
import mvg.dragonmoney.app.shared.core.setPhraseOnText
import mvg.dragonmoney.app.shared.forWhileDisable
import org.koin.androidx.viewmodel.ext.android.viewModel

class InAppUpdateFragmentDialog :
    BaseFullScreenBottomSheetFragment<FragmentInAppUpdateBinding>(layoutResId = R.layout.fragment_in_app_update) {

    private val viewModel by viewModel<UpdateAppViewModel>()


    /**
     * Built lazily so that requireContext runs only on first use, after the fragment is attached;
     * evaluating it during construction would throw because there is no context yet.
     */
    internal val updateApp by lazy {
        DownloadApk(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initViewModel()
    }


    private fun initViewModel() {
        viewModel.phrasesFlow.observe(viewLifecycleOwner, phraseObserver)

        viewModel.updateAppLiveData.observe(viewLifecycleOwner, updateAppObserver)

         // The update request comes after both observers are registered, so the resulting URL has
         // a subscriber.
         viewModel.getUpdate()
    }

    /**
     * The coroutine runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
     * destroyed.
     */
    private val updateAppObserver = Observer<String> { updateUrl ->
        lifecycleScope.launch {
                handleUpdateApp(updateUrl,this@InAppUpdateFragmentDialog)
        }
    }

    private fun initView() {
        binding.installButton.setOnClickListener {
            it.forWhileDisable()
            updateApp.installNewVersion()
        }
    }

    override fun onResume() {
        super.onResume()

        // Оброботка back press
        dialog!!.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                true
            }
            else {
                false
            }
        }

        // Fetching on every resume refreshes the texts if the phrases changed while the dialog was
        // in the background.
        viewModel.getPhrases()
    }

    /**
     * Together with isHideable returning false, the sheet cannot be swiped closed.
     */
    override fun isDraggable(): Boolean = false

    override fun isHideable(): Boolean = false


    // ======================== Next Phrase Block Code ====================
    private val phraseObserver = Observer<HashMap<String, String>> {
        // The three phrase keys must exist in the map for the title, description and button to get
        // text.
        it.setPhraseOnText("update_available", binding.updateTitle)
        it.setPhraseOnText("new_update_being_download", binding.updateDescription)

        it.setPhraseOnText("install", binding.installButton)
    }

    // ======================== Next Phrase Block Code ====================

    class Builder {
        fun build() = InAppUpdateFragmentDialog()
    }
}
