/*
 * Loads the four phrases of the contacts warning dialog and stores its boolean state through
 * DataStoreUtils.
 */
package mvg.dragonmoney.app.presentation.viewModels

import mvg.dragonmoney.app.presentation.root.BaseViewModel
import mvg.dragonmoney.app.shared.DataStoreUtils

class ContactsWarningViewModel : BaseViewModel() {

    fun getContactPhrases() = getPhrases(listOf("notify", "contact_alert_message", "accept", "decline"))

    fun setMessageState(state: Boolean) = DataStoreUtils.setContactsWarningState(state)
}
