/*
 * Shows the user's loans as a list, or an empty-state title when the loaded list is empty, with
 * all labels taken from phrase maps held by the view model. The view model's LiveData drives every
 * screen update: loan phrases build the adapter, and loan lists are then submitted to that
 * adapter. The toolbar menu item opens a loaded link in an external app.
 */
package mvg.dragonmoney.app.presentation.ui.loans

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.runBlocking
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.data.models.http.LoansResponseModel
import mvg.dragonmoney.app.databinding.FragmentMyLoansBinding
import mvg.dragonmoney.app.presentation.root.BaseFragment
import mvg.dragonmoney.app.presentation.viewModels.MyLoansViewModel
import mvg.dragonmoney.app.shared.core.setPhraseOnText
import mvg.dragonmoney.app.shared.setupToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyLoansFragment : BaseFragment<FragmentMyLoansBinding>(R.layout.fragment_my_loans) {

    private val myLoansViewModel by viewModel<MyLoansViewModel>()
    /**
     * Stays null until the loan phrases arrive, and submitList is skipped while it is null.
     */
    internal var loansAdapter: LoansAdapter? = null

    companion object {
        fun getInstance() = MyLoansFragment()
    }

    override val phrasesObserver = Observer<HashMap<String, String>> { hashMap ->
        hashMap.setPhraseOnText(
            "homepage",
            binding.toolbarLayout.titleAndButtonTextView
        )
    }

    private val loanPhrasesObserver = Observer<HashMap<String, String>> { hashMap ->
        hashMap.setPhraseOnText(
            "you_don't_have_any_loans_to_show",
            binding.emptyStateTitle
        )
        // Each phrase emission builds a new adapter and attaches it to the list, and that adapter
        // stays empty until loans are submitted to it.
        loansAdapter = LoansAdapter(hashMap)
        binding.loansList.adapter = loansAdapter
    }
    private val myLoansObserver = Observer<List<LoansResponseModel>> {
        // The visibility switch runs only once the lifecycle has reached at least CREATED.
        lifecycleScope.launchWhenCreated {
            // A null value takes the else branch. With an empty list the empty-state title shows,
            // and with null or any non-empty list the list shows and the value is submitted.
            if (it != null && it.isEmpty()) {
                binding.emptyStateTitle.visibility = View.VISIBLE
                binding.loansList.visibility = View.GONE
            } else {
                binding.emptyStateTitle.visibility = View.GONE
                binding.loansList.visibility = View.VISIBLE
                loansAdapter?.submitList(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initView()
    }

    private fun initViewModel() {
        setupObservers(myLoansViewModel)
        // Loads are requested before observers attach, and each observer still receives the latest
        // value when it subscribes.
        myLoansViewModel.getLoans()
        myLoansViewModel.getPhrases()
        myLoansViewModel.phrasesFlow.observe(viewLifecycleOwner, phrasesObserver)
        myLoansViewModel.loanPhrasesLiveData.observe(viewLifecycleOwner, loanPhrasesObserver)
        myLoansViewModel.myLoansLiveData.observe(viewLifecycleOwner, myLoansObserver)

    }

    // The toolbar menu item opens the loaded link in an external app.
    private fun initView(): Toolbar = setupToolbar(
        binding.toolbarLayout,
        menuRes = R.menu.chat_menu,
        onMenuItemClick = { item ->
            val url = runBlocking {
                // runBlocking waits on the calling thread until loadUrl returns the link.
                loadUrl(this@MyLoansFragment)
            }
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                startActivity(this)
            }
        }
    )
}
