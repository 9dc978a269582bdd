/*
 * Reads the device phone book and sends the user's contact persons to the backend. Reading the
 * phone book runs on the IO dispatcher, and the whole list is posted at once. A pick from that
 * list is passed on through contactFromBookLiveData. Saving contacts reloads the user on success
 * before posting the server's list.
 */
package mvg.dragonmoney.app.presentation.viewModels

import android.content.ContentResolver
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mvg.dragonmoney.app.data.BaseResponse
import mvg.dragonmoney.app.data.models.http.ContactModel
import mvg.dragonmoney.app.data.models.http.ContactsError
import mvg.dragonmoney.app.models.ContactBookModel
import mvg.dragonmoney.app.presentation.root.BaseViewModel

/**
 * The user's contact persons and the phone book they can be picked from; shared by the screens of
 * one activity, so a pick in the phone book reaches the contacts screen.
 */
class ContactsViewModel(private val contentResolver: ContentResolver) : BaseViewModel() {

    val listContactsLiveData = LiveEvent<List<ContactBookModel>>()
    val contactFromBookLiveData = LiveEvent<ContactBookModel>()
    val updateContactsLiveData = LiveEvent<List<ContactModel>>()
    val updateContactsErrorLiveData = LiveEvent<List<ContactsError>>()

    /**
     * Every phone number in the phone book, by display name.
     */
    fun getListContactsFromBook() {
        viewModelScope.execute({
            listContactsLiveData.value = withContext(Dispatchers.IO) {
                val contacts = ArrayList<ContactBookModel>()
                // query may return null, in which case an empty list is posted; use closes the
                // cursor even if reading throws.
                contentResolver.query(
                    Phone.CONTENT_URI,
                    arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER),
                    null,
                    null,
                    Phone.DISPLAY_NAME
                )?.use { cursor ->
                    while (cursor.moveToNext()) {
                        // Columns are read by their index in the projection: 0 is the display
                        // name, which can be null and becomes empty, and 1 is the number, passed
                        // as is.
                        contacts += ContactBookModel(cursor.getString(0).orEmpty(), cursor.getString(1))
                    }
                }
                contacts
            }
        })
    }

    fun contactFromBookSelected(contact: ContactBookModel) {
        contactFromBookLiveData.value = contact
    }

    fun updateContacts(contacts: List<ContactModel>) {
        viewModelScope.execute({
            when (val response = userRepository.updateContacts(contacts)) {
                is BaseResponse.Success -> {
                    // The user is reloaded before the updated list is posted.
                    getUser()
                    updateContactsLiveData.value = response.data
                }
                is BaseResponse.Error -> handleError(response)
                is BaseResponse.ErrorData -> {
                    if (handleFieldError(response)) updateContactsErrorLiveData.value = response.errorFields
                }
            }
        })
    }
}
