/*
 * Shows the user's contact persons as inflated blocks, at least two, each backed by a
 * ContactsUiModel in contacts that the block's watchers and pickers write into. The first user
 * load builds the blocks and fills them by matching contact number; a phone book pick arrives
 * through the shared ContactsViewModel and fills bookTarget. save first checks every block locally
 * and only then sends them all. The server's field errors come back as a list matched to blocks by
 * index, with their keys turned into text. A successful save opens the photos step or closes the
 * screen, depending on mode.
 */
package mvg.dragonmoney.app.presentation.ui.userProfile.myContacts

import android.Manifest
import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.data.models.http.ContactModel
import mvg.dragonmoney.app.data.models.http.ContactsError
import mvg.dragonmoney.app.data.models.http.UserModel
import mvg.dragonmoney.app.databinding.FragmentMyContactsBinding
import mvg.dragonmoney.app.databinding.LayoutContactFromMyContactsFragmentBinding
import mvg.dragonmoney.app.models.ContactBookModel
import mvg.dragonmoney.app.models.ContactsUiModel
import mvg.dragonmoney.app.presentation.root.BaseFragment
import mvg.dragonmoney.app.presentation.ui.create_loan.InfoFrom
import mvg.dragonmoney.app.presentation.ui.dialogs.ContactsWarningDialog
import mvg.dragonmoney.app.presentation.ui.dialogs.RelationshipPickerBottomSheetDialog
import mvg.dragonmoney.app.presentation.ui.userProfile.myPhoto.MyPhotoFragment
import mvg.dragonmoney.app.presentation.viewModels.ContactsViewModel
import mvg.dragonmoney.app.presentation.viewModels.UserProfileViewModel
import mvg.dragonmoney.app.shared.DataStoreUtils
import mvg.dragonmoney.app.shared.core.setPhraseOnHint
import mvg.dragonmoney.app.shared.core.setPhraseOnText
import mvg.dragonmoney.app.shared.disableEditing
import mvg.dragonmoney.app.shared.forWhileDisable
import mvg.dragonmoney.app.shared.hideError
import mvg.dragonmoney.app.shared.openFragment
import mvg.dragonmoney.app.shared.setupToolbar
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The user's contact persons, one block each: name, relationship (picker) and phone, typed or
 * taken from the phone book (after the contacts warning). My info: saving closes the screen; get
 * money: it goes on to the photos.
 */
class MyContactsFragment : BaseFragment<FragmentMyContactsBinding>(R.layout.fragment_my_contacts) {

    /**
     * MODE is the argument key; CONTACTS_COUNT is the fewest blocks the screen shows.
     */
    companion object {
        private const val MODE = "mode"
        private const val CONTACTS_COUNT = 2

        fun getInstance(mode: InfoFrom) = MyContactsFragment().apply { arguments = bundleOf(MODE to mode) }
    }

    /**
     * Scoped to this fragment, while contactsViewModel is scoped to the activity, so it outlives
     * the ContactsBookFragment this screen opens.
     */
    private val userProfileViewModel by viewModel<UserProfileViewModel>()
    private val contactsViewModel by sharedViewModel<ContactsViewModel>()

    /**
     * Null when the argument is missing; every mode check then falls to the my-info branch.
     */
    private val mode by lazy { requireArguments().getParcelable<InfoFrom>(MODE) }
    /**
     * Holds models that point at view bindings, so onViewCreated empties it for each new view.
     */
    private val contacts = mutableListOf<ContactsUiModel>()

    /** The block a phone-book pick fills. */
    private var bookTarget: ContactsUiModel? = null

    /**
     * Any mode other than GET_MONEY, null included, uses the my-info phrases.
     */
    private val toolbarPhrase get() = if (mode == InfoFrom.GET_MONEY) "mandatory_data" else "my_info"
    private val submitPhrase get() = if (mode == InfoFrom.GET_MONEY) "next" else "submit"

    /**
     * Registered as a field, because activity result launchers must be registered before the
     * fragment is created.
     */
    private val contactsPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) openFragment(ContactsBookFragment.getInstance(), addToBackStack = true)
        else baseActivity.showDialogForPermission()
    }

    /**
     * Phrases may come before or after the blocks exist; addBlocks also applies the current
     * phrases, so either order ends labelled.
     */
    override val phrasesObserver = Observer<HashMap<String, String>> { phrases ->
        with(binding) {
            phrases.setPhraseOnText(toolbarPhrase, toolbarLayout.titleAndButtonTextView)
            phrases.setPhraseOnText("my_contacts", titleTextView)
            phrases.setPhraseOnText("import_from_contacts", importContactsButton)
            phrases.setPhraseOnText(submitPhrase, submitButton)
        }
        contacts.forEach { setBlockPhrases(phrases, it.layout) }
    }

    /**
     * Blocks are built only once per view: three saved contacts give three blocks numbered 1 to 3,
     * and none gives two. Later emissions only refill blocks whose number matches. A saved contact
     * whose number falls outside that range is skipped.
     */
    private val userObserver = Observer<UserModel> { user ->
        if (contacts.isEmpty()) addBlocks(maxOf(CONTACTS_COUNT, user.userContacts.orEmpty().size))
        user.userContacts?.forEach { contact ->
            contacts.firstOrNull { it.number == contact.number }?.initByModel(contact)
        }
    }

    /**
     * With no target the pick is dropped, but the book screen is still popped, along with its own
     * back stack entry.
     */
    private val contactFromBookObserver = Observer<ContactBookModel> { contact ->
        bookTarget?.initByContactBookModel(contact)
        parentFragmentManager.popBackStack(ContactsBookFragment::class.java.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * The payload is ignored; only the success counts.
     */
    private val contactsSavedObserver = Observer<Any?> {
        if (mode == InfoFrom.GET_MONEY) openFragment(MyPhotoFragment.getInstance(InfoFrom.GET_MONEY), addToBackStack = true)
        else closeFragment()
    }

    /** One error per block, in block order. */
    private val contactsErrorObserver = Observer<List<ContactsError>> { errors ->
        lifecycleScope.launch {
            // Launched because translate suspends; errors beyond the last block are dropped by
            // getOrNull.
            errors.forEachIndexed { i, error -> contacts.getOrNull(i)?.showError(translate(error)) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contacts.clear()
        with(binding) {
            setupToolbar(toolbarLayout)
            setupKeyboardVisibilityEvent()
            importContactsButton.setOnClickListener {
                it.forWhileDisable()
                // The first incomplete block, or the last block if all are full, so importing then
                // overwrites the last one. This is null before any block exists.
                bookTarget = contacts.firstOrNull { c -> !c.isAllPropertyFilled() } ?: contacts.lastOrNull()
                // The warning shows until the user accepts it once.
                if (!DataStoreUtils.getContactsWarningState()) contactsPermission.launch(Manifest.permission.READ_CONTACTS)
                else ContactsWarningDialog.Builder().setListener(object : ContactsWarningDialog.ContactsWarningListener {
                    // Accepting the warning leads to the same permission request as the path that
                    // skips it.
                    override fun onAccept() = contactsPermission.launch(Manifest.permission.READ_CONTACTS)
                }).build().show(parentFragmentManager, ContactsWarningDialog::class.simpleName)
            }
            submitButton.setOnClickListener {
                it.forWhileDisable()
                save()
            }
        }
        // Sets up this fragment's shared handling for both view models before their data is
        // observed.
        setupObservers(userProfileViewModel)
        setupObservers(contactsViewModel)
        userProfileViewModel.userFlow.observe(viewLifecycleOwner, userObserver)
        with(contactsViewModel) {
            contactFromBookLiveData.observe(viewLifecycleOwner, contactFromBookObserver)
            updateContactsLiveData.observe(viewLifecycleOwner, contactsSavedObserver)
            updateContactsErrorLiveData.observe(viewLifecycleOwner, contactsErrorObserver)
        }
        // Includes the block hints, so setBlockPhrases has them.
        userProfileViewModel.getPhrases(
            listOf(toolbarPhrase, "my_contacts", "full_name", "relationship", "phone", "import_from_contacts", submitPhrase)
        )
        userProfileViewModel.getUser()
    }

    /**
     * Called only while contacts is empty, so numbers start at 1 and match the saved contacts'
     * numbers.
     */
    private fun addBlocks(count: Int) {
        for (number in 1..count) {
            // Attached to the container at once, in number order.
            val block = LayoutContactFromMyContactsFragmentBinding.inflate(layoutInflater, binding.contactsContainer, true)
            val model = ContactsUiModel(number.toLong(), block)
            contacts += model
            // If the phrases are not loaded yet, phrasesObserver labels this block when they
            // arrive.
            userProfileViewModel.phrasesFlow.value?.let { setBlockPhrases(it, block) }
            // An edited field, typed or filled from a picker or the phone book, hides its error.
            block.fullNameInputLayout.input.doOnTextChanged { text, _, _, _ ->
                model.fullName = text?.toString()
                block.fullNameInputLayout.inputParentLayout.hideError()
            }
            block.phoneInputLayout.input.inputType = InputType.TYPE_CLASS_PHONE
            block.phoneInputLayout.input.doOnTextChanged { text, _, _, _ ->
                model.phone = text?.toString()
                block.phoneInputLayout.inputParentLayout.hideError()
            }
            // The relationship reaches the model through setRelationship; this watcher only clears
            // the error.
            block.relationshipInputLayout.input.doOnTextChanged { _, _, _, _ -> block.relationshipInputLayout.inputParentLayout.hideError() }
            block.relationshipInputLayout.apply {
                input.disableEditing()
                clickableContent.visibility = View.VISIBLE
                clickableContent.setOnClickListener {
                    it.forWhileDisable()
                    // The callback holds this block's model, so a pick fills the block that opened
                    // the picker.
                    RelationshipPickerBottomSheetDialog { relationship -> model.setRelationship(relationship) }
                        .show(parentFragmentManager, RelationshipPickerBottomSheetDialog::class.simpleName)
                }
            }
        }
    }

    /**
     * The same three hints for every block.
     */
    private fun setBlockPhrases(phrases: HashMap<String, String>, block: LayoutContactFromMyContactsFragmentBinding) {
        phrases.setPhraseOnHint("full_name", block.fullNameInputLayout.inputParentLayout)
        phrases.setPhraseOnHint("relationship", block.relationshipInputLayout.inputParentLayout)
        phrases.setPhraseOnHint("phone", block.phoneInputLayout.inputParentLayout)
    }

    /** Every block must be complete; the empty fields get "this_field_is_required". */
    private fun save() = lifecycleScope.launch {
        // Checked on the device, so nothing is sent while any block is incomplete.
        val incomplete = contacts.filterNot { it.isAllPropertyFilled() }
        if (incomplete.isNotEmpty()) {
            // One shared one-element message list; a missing phrase gives an empty message.
            val required = listOf(userProfileViewModel.getErrorByKey("this_field_is_required").orEmpty())
            // Within an incomplete block, only blank fields get the message; filled fields get
            // null and stay as they are.
            incomplete.forEach {
                it.showError(ContactsError(
                    fullName = required.takeIf { _ -> it.fullName.isNullOrBlank() },
                    relationship = required.takeIf { _ -> it.relationshipModel == null },
                    phone = required.takeIf { _ -> it.phone.isNullOrBlank() }
                ))
            }
            return@launch
        }
        // Every block is sent, each with its number, which later loads use to match contacts to
        // blocks.
        contactsViewModel.updateContacts(contacts.map {
            ContactModel(
                id = it.id, fullName = it.fullName, relationshipGuid = it.relationshipModel?.guid,
                relationship = it.relationshipModel?.name, phone = it.phone, number = it.number
            )
        })
    }

    /**
     * Each key becomes its phrase; a key with no phrase is shown as it came.
     */
    private suspend fun translate(error: ContactsError) = ContactsError(
        fullName = error.fullName?.map { userProfileViewModel.getErrorByKey(it) ?: it },
        relationship = error.relationship?.map { userProfileViewModel.getErrorByKey(it) ?: it },
        phone = error.phone?.map { userProfileViewModel.getErrorByKey(it) ?: it }
    )
}
