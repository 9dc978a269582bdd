/*
 * A profile screen with four section buttons, each opening its own fragment in MY_INFO mode on the
 * back stack, and a toolbar chat action that opens a URL in an external viewer. On view creation
 * it wires the clicks, shows a success icon on each section the view model lists, subscribes to
 * phrase and user LiveData, and then requests localized phrases. Each user emission repeats the
 * section check, so the icons track the latest user state, while phrases arrive later and replace
 * the title and button texts by key.
 */
package mvg.dragonmoney.app.presentation.ui.userProfile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import kotlinx.coroutines.runBlocking
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.data.models.http.UserModel
import mvg.dragonmoney.app.data.repository.userRepository.UserRepositoryImpl
import mvg.dragonmoney.app.databinding.FragmentUserProfileBinding
import mvg.dragonmoney.app.databinding.LayoutUserProfileButtonBinding
import mvg.dragonmoney.app.presentation.root.BaseFragment
import mvg.dragonmoney.app.presentation.ui.create_loan.InfoFrom
import mvg.dragonmoney.app.presentation.ui.userProfile.additional.AdditionalInfoFragment
import mvg.dragonmoney.app.presentation.ui.userProfile.myContacts.MyContactsFragment
import mvg.dragonmoney.app.presentation.ui.userProfile.myInfo.MyInfoFragment
import mvg.dragonmoney.app.presentation.ui.userProfile.myPhoto.MyPhotoFragment
import mvg.dragonmoney.app.presentation.viewModels.UserProfileViewModel
import mvg.dragonmoney.app.shared.forWhileDisable
import mvg.dragonmoney.app.shared.openFragment
import mvg.dragonmoney.app.shared.setupToolbar
import mvg.dragonmoney.app.shared.core.setPhraseOnText
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserProfileFragment : BaseFragment<FragmentUserProfileBinding>(R.layout.fragment_user_profile) {

    companion object {
        /**
         * Takes no arguments, so the screen's content depends only on the view model state.
         */
        fun getInstance(): UserProfileFragment {
            return UserProfileFragment()
        }
    }

    /**
     * Resolved lazily through Koin and scoped to this fragment, so the observers and the click
     * handlers share one instance.
     */
    private val userProfileViewModel by viewModel<UserProfileViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView runs first, so the click listeners and the initial icons exist before any
        // observer delivers data.
        initView()
        initViewModel()
        initPhrases()
    }

    private fun initView() {
        setupToolbar(
            binding.toolbarLayout,
            menuRes = R.menu.chat_menu,
            onMenuItemClick = {
                val chatUrl = runBlocking {
                    // runBlocking makes the click handler wait for loadChatUrl to return, so the
                    // intent is built only once a URL is available; the result is parsed as a Uri
                    // and handed to ACTION_VIEW for whichever app handles it.
                    loadChatUrl(this@UserProfileFragment)
                }

                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(chatUrl)
                startActivity(i)
            }
        )

        // Each of the four buttons disables its view through forWhileDisable before it opens its
        // fragment; all of them pass InfoFrom.MY_INFO and add to the back stack, so Back returns
        // here.
        binding.mandatoryDataButton.parentLayout.setOnClickListener {
            it.forWhileDisable()
            openFragment(
                fragment = MyInfoFragment.getInstance(InfoFrom.MY_INFO),
                addToBackStack = true
            )
        }

        binding.contactsButton.parentLayout.setOnClickListener {
            it.forWhileDisable()
            openFragment(
                fragment = MyContactsFragment.getInstance(
                    mode = InfoFrom.MY_INFO
                ),
                addToBackStack = true
            )
        }

        binding.additionalButton.parentLayout.setOnClickListener {
            it.forWhileDisable()
            openFragment(
                fragment = AdditionalInfoFragment.getInstance(
                    infoFrom = InfoFrom.MY_INFO
                ),
                addToBackStack = true
            )
        }

        binding.photosButton.parentLayout.setOnClickListener {
            it.forWhileDisable()
            openFragment(
                fragment = MyPhotoFragment.getInstance(InfoFrom.MY_INFO),
                addToBackStack = true
            )
        }

        // This first pass uses whatever section state the view model already holds, before
        // userFlow has emitted anything.
        updateUserButtonsState()
    }

    /**
     * This only ever sets icons to VISIBLE and never hides them, so an icon stays shown until the
     * view is recreated. A duplicate section just sets the same icon again, and sections outside
     * these four fall through the else branch.
     */
    private fun updateUserButtonsState() {
        userProfileViewModel.userProfileButtonsState.forEach {
            when (it) {
                UserRepositoryImpl.UserInfoSections.REQUIRED_INFO -> showSuccessfullyIconOnButton(binding.mandatoryDataButton)
                UserRepositoryImpl.UserInfoSections.MY_CONTACTS -> showSuccessfullyIconOnButton(binding.contactsButton)
                UserRepositoryImpl.UserInfoSections.ADDITIONAL_INFO -> showSuccessfullyIconOnButton(binding.additionalButton)
                UserRepositoryImpl.UserInfoSections.PASSPORT_PHOTO -> showSuccessfullyIconOnButton(binding.photosButton)
                else -> {}
            }
        }
    }

    private fun showSuccessfullyIconOnButton(button: LayoutUserProfileButtonBinding) {
        button.successImageView.visibility = View.VISIBLE
    }

    private fun initViewModel() {
        with(userProfileViewModel) {
            // The two subscriptions are bound to viewLifecycleOwner, so they stop when the view is
            // destroyed, which prevents access to a stale binding.
            setupObservers(viewModel = userProfileViewModel)
            phrasesFlow.observe(viewLifecycleOwner, phrasesObserver)
            userFlow.observe(viewLifecycleOwner, userObserver)
        }
    }

    private fun initPhrases() {
        userProfileViewModel.getPhrases(
            listOf(
                "homepage",
                "the_probability_of_getting_loan",
                "my_info",
                "mandatory_data",
                "my_contacts",
                "my_photos",
                "additional_information"
            )
        )
    }

    /**
     * Each phrase key updates exactly one text view.
     */
    override val phrasesObserver: Observer<HashMap<String, String>> = Observer {
        it.setPhraseOnText("homepage", binding.toolbarLayout.titleAndButtonTextView)
        it.setPhraseOnText("my_info", binding.titleTextView)
        it.setPhraseOnText("mandatory_data", binding.mandatoryDataButton.buttonTitleTextView)
        it.setPhraseOnText("my_contacts", binding.contactsButton.buttonTitleTextView)
        it.setPhraseOnText("additional_information", binding.additionalButton.buttonTitleTextView)
        it.setPhraseOnText("my_photos", binding.photosButton.buttonTitleTextView)
    }

    /**
     * The emitted UserModel itself is ignored, and the section state is re-read from the view
     * model on every emission.
     */
    private val userObserver: Observer<UserModel> = Observer {
        updateUserButtonsState()
    }
}
