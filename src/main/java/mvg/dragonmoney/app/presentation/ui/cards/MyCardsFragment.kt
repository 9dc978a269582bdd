/*
 * Shows the user's cards screen, with a toolbar whose menu item opens a URL in another app and
 * texts filled from phrases supplied by MyCardsViewModel. onViewCreated wires the view model
 * before building the toolbar. The phrase observer is attached and initPhrases is called, and the
 * observer then writes the toolbar title and the no-cards info text into the binding.
 */
package mvg.dragonmoney.app.presentation.ui.cards

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import kotlinx.coroutines.runBlocking
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.databinding.FragmentMyCardsBinding
import mvg.dragonmoney.app.presentation.root.BaseFragment
import mvg.dragonmoney.app.presentation.viewModels.MyCardsViewModel
import mvg.dragonmoney.app.shared.setupToolbar
import mvg.dragonmoney.app.shared.core.setPhraseOnText
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyCardsFragment : BaseFragment<FragmentMyCardsBinding>(R.layout.fragment_my_cards) {

    private val viewModel: MyCardsViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewModel()
        initView()
    }

    private fun initView() = with(binding) {
        this@MyCardsFragment.setupToolbar(
            toolbarLayout = toolbarLayout,
            menuRes = R.menu.chat_menu,
            onMenuItemClick = {
                // Opens the support chat in the browser
                val url = runBlocking { url() }
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            }
        )
    }

    private fun initViewModel() {
        setupObservers(viewModel)

        viewModel.phrasesFlow.observe(viewLifecycleOwner, phrasesObserver)
        // This is called after the observer is attached, so the phrases it produces reach
        // phrasesObserver.
        viewModel.initPhrases()
    }

    override val phrasesObserver: Observer<HashMap<String, String>> = Observer { phrases ->
        phrases.setPhraseOnText("homepage", binding.toolbarLayout.titleAndButtonTextView)
        phrases.setPhraseOnText("no_cards_found", binding.infoText)
    }

    companion object {
        /**
         * Creates the fragment with no arguments, since it reads nothing from a bundle.
         */
        fun getInstance() = MyCardsFragment()
    }
}
