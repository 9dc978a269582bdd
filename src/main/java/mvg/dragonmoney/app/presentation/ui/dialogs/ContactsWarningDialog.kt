/*
 * Alert dialog asking the user to accept or decline, with texts from the contact_alert_message,
 * notify, accept and decline phrases that ContactsWarningViewModel loads into phrasesFlow. It is
 * built through the nested Builder, whose listener the dialog copies when it is constructed.
 * Accept calls forWhileDisable on its button, sets the view model's message state to false, calls
 * onAccept and dismisses. Decline only calls forWhileDisable and dismisses.
 */
package mvg.dragonmoney.app.presentation.ui.dialogs

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.databinding.DialogContactsWarningBinding
import mvg.dragonmoney.app.presentation.root.BaseAlertDialog
import mvg.dragonmoney.app.presentation.viewModels.ContactsWarningViewModel
import mvg.dragonmoney.app.shared.forWhileDisable
import mvg.dragonmoney.app.shared.core.setPhraseOnText
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContactsWarningDialog(builder: Builder) : BaseAlertDialog<DialogContactsWarningBinding>(
    R.layout.dialog_contacts_warning
) {

    /**
     * setListener is optional, and without it build still gives a working dialog whose accept
     * button only updates the state and dismisses.
     */
    class Builder {
        var contactsWarningListener: ContactsWarningListener? = null

        fun setListener(contactsWarningListener: ContactsWarningListener): Builder {
            this.contactsWarningListener = contactsWarningListener
            return this
        }

        fun build() = ContactsWarningDialog(this)
    }

    interface ContactsWarningListener {
        fun onAccept()
    }

    private val viewModel: ContactsWarningViewModel by viewModel()

    /**
     * The listener is read from the builder once, so assigning a new listener to the builder after
     * build does not reach this dialog.
     */
    private var contactsWarningListener: ContactsWarningListener? = builder.contactsWarningListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewModel()
    }

    private fun initViewModel() = with(viewModel) {
        getContactPhrases()
        phrasesFlow.observe(viewLifecycleOwner, phrasesObserver)
    }

    private fun initView() = with(binding) {
        warningAcceptButton.setOnClickListener {
            warningAcceptButton.forWhileDisable()
            // This runs before the listener and dismiss, so the state is set even when no listener
            // was given.
            viewModel.setMessageState(false)
            contactsWarningListener?.onAccept()
            dismiss()
        }

        warningDeclineButton.setOnClickListener {
            warningDeclineButton.forWhileDisable()
            dismiss()
        }
    }

    /**
     * The four phrase keys fill the title, the description and the two button labels.
     */
    override val phrasesObserver: Observer<HashMap<String, String>> = Observer {
        with(binding) {
            it.setPhraseOnText("notify", warningTitle)
            it.setPhraseOnText("contact_alert_message", warningDesc)
            it.setPhraseOnText("accept", warningAcceptButton)
            it.setPhraseOnText("decline", warningDeclineButton)
        }
    }
}
