/*
 * Screen listing contacts from the device address book, with a search field and a close button.
 * `onViewCreated` builds the adapter and views, then subscribes to the view model's contact list,
 * then asks it to load. Each delivered list goes to the adapter, and a tapped contact goes back to
 * the view model. The adapter is a `lateinit` that the observer uses, so `initView` must run
 * before any list can arrive.
 */
package mvg.dragonmoney.app.presentation.ui.userProfile.myContacts

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.databinding.FragmentContactsBookBinding
import mvg.dragonmoney.app.models.ContactBookModel
import mvg.dragonmoney.app.presentation.root.BaseFragment
import mvg.dragonmoney.app.presentation.viewModels.ContactsViewModel
import mvg.dragonmoney.app.shared.forWhileDisable
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ContactsBookFragment :
    BaseFragment<FragmentContactsBookBinding>(R.layout.fragment_contacts_book) {

    companion object {
        fun getInstance() = ContactsBookFragment()
    }

    private lateinit var contactsBookAdapter: ContactsBookAdapter
    /**
     * Koin's `sharedViewModel` scopes this to the host activity, so other screens on that activity
     * see the selected contact.
     */
    private val contactsViewModel by sharedViewModel<ContactsViewModel>()
    /**
     * Overrides the base observer with a no-op, so phrase updates change nothing on this screen.
     */
    override val phrasesObserver = Observer<HashMap<String, String>> {}


    private fun initViewModel() {
        with(contactsViewModel) {
            setupObservers(this@with)
            listContactsLiveData.observe(viewLifecycleOwner, listContactsObserver)
        }
    }

    /**
     * Null lists are ignored. Every non-null delivery is appended through `submitData`.
     */
    private val listContactsObserver = Observer<List<ContactBookModel>> {
        it?.let {
            contactsBookAdapter.submitData(it)
        }
    }

    private val listContactsBook = arrayListOf<ContactBookModel>()

    private fun initView() = with(binding) {
        contactsBookAdapter = ContactsBookAdapter(clickListener = {
            contactsViewModel.contactFromBookSelected(it)
        })
        icClose.run {
            setOnClickListener {
                forWhileDisable()
                closeFragment()
            }
        }
        contactsRV.run {
            adapter = contactsBookAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        searchV.apply {
            onActionViewExpanded()
            isIconified = true
            // Returning true tells `SearchView` the close is handled, which skips its default
            // clear-and-collapse; only the filter resets.
            setOnCloseListener {
                contactsBookAdapter.filter("")
                true
            }
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    contactsBookAdapter.filter(query)
                    // Returning false lets `SearchView` run its default submit action after the
                    // list is filtered.
                    return false
                }

                // Filters on every keystroke, so the list follows the typed text without needing a
                // submit.
                override fun onQueryTextChange(newText: String): Boolean {
                    contactsBookAdapter.filter(newText)
                    return true
                }

            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must precede `initViewModel`, because the observer calls `contactsBookAdapter`. Without
        // it, a delivery would throw `UninitializedPropertyAccessException`.
        initView()
        initViewModel()
        // Loading is requested only after the observer is attached, so the result reaches the
        // adapter.
        contactsViewModel.getListContactsFromBook()
    }
}
