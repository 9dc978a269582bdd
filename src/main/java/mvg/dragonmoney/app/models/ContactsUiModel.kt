/*
 * Binds one contact's data to an inflated contact layout, keeping the fields and the on-screen
 * inputs in step. The init methods copy a server or contact-book model into the fields and then
 * call updateUI. updateUI clears errors, writes non-null values into the inputs, and shows the
 * success mark only when name, relationship and phone are all filled. showError and
 * setRelationship act on the layout directly, without going through updateUI.
 */
package mvg.dragonmoney.app.models

import android.view.View
import mvg.dragonmoney.app.data.models.http.ContactModel
import mvg.dragonmoney.app.data.models.http.ContactsError
import mvg.dragonmoney.app.databinding.LayoutContactFromMyContactsFragmentBinding
import mvg.dragonmoney.app.shared.hideError
import mvg.dragonmoney.app.shared.showError

class ContactsUiModel(
    var number: Long,
    val layout: LayoutContactFromMyContactsFragmentBinding
    ) {
    var id: Long? = null
    var fullName: String? = null
    var relationshipModel: RelationshipModel? = null
    var phone: String? = null
    var isExpanded: Boolean = false

    /**
     * Blank strings count as unfilled, so a phone made only of spaces keeps the success mark
     * hidden.
     */
    fun isAllPropertyFilled(): Boolean {
        return !phone.isNullOrBlank() && relationshipModel != null &&
                !fullName.isNullOrBlank()
    }

    fun initByModel(contactModel: ContactModel) {
        id = contactModel.id
        fullName = contactModel.fullName
        relationshipModel = RelationshipModel(contactModel.relationshipGuid, contactModel.relationship)
        phone = contactModel.phone
        // Throws NullPointerException when the model has no number; by then the earlier fields are
        // already assigned, and updateUI is not reached.
        number = contactModel.number!!

        updateUI()
    }

    /**
     * id and relationshipModel are left untouched, so a relationship chosen earlier survives an
     * import from the contact book.
     */
    fun initByContactBookModel(contactBookModel: ContactBookModel) {
        fullName = contactBookModel.fullName
        phone = contactBookModel.phone

        updateUI()
    }

    /**
     * Calls the shared showError helper with the first message of each non-null error list; inputs
     * without errors keep their state, and the result is null when error.phone is null.
     */
    fun showError(error: ContactsError): Unit? = with(layout) {
            error.fullName?.let {
                showError(fullNameInputLayout.inputParentLayout, it.first())                        }
            error.relationship?.let {
                showError(relationshipInputLayout.inputParentLayout, it.first())
            }
            error.phone?.let {
                showError(phoneInputLayout.inputParentLayout, it.first())
            }
    }

    fun setRelationship(relationshipModel: RelationshipModel) {
        this.relationshipModel = relationshipModel
        layout.relationshipInputLayout.input.setText(relationshipModel.name)
    }

    private fun hideErrors() {
        with(layout) {
            hideError(fullNameInputLayout.inputParentLayout)
            hideError(relationshipInputLayout.inputParentLayout)
            hideError(phoneInputLayout.inputParentLayout)
        }
    }

    private fun updateUI() {
        with(layout) {
            hideErrors()
            // Null values skip setText, so the input keeps whatever text it showed before.
            fullName?.let { fullNameInputLayout.input.setText(it) }
            phone?.let { phoneInputLayout.input.setText(it) }
            relationshipModel?.let { relationshipInputLayout.input.setText(it.name) }
            contactSuccessFilled.visibility = if (isAllPropertyFilled()) View.VISIBLE else View.GONE
        }
    }
}
