/*
 * Tests the profile screens reached from the main screen's my-info card: the section list and its
 * done marks, the mandatory info form with phone re-verification, the contacts form with its
 * relationship picker and phone book import, the photo upload screen, and the additional info
 * form. Tests reach their screen through open, which sets main and profile for the helpers, so it
 * must run before blocks, dialog or row are used. Each test drives views, then checks field errors
 * and what the backend stored. PhoneBook is registered under the ContactsContract authority so the
 * import flow reads rows the test inserted.
 */
package mvg.dragonmoney.app.jobs

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.*
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.*
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import android.widget.*
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.contentValuesOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import java.time.Duration
import mvg.dragonmoney.app.AppTest
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.data.models.http.*
import mvg.dragonmoney.app.databinding.*
import mvg.dragonmoney.app.data.repository.userRepository.IUserRepository
import mvg.dragonmoney.app.data.repository.userRepository.UserRepositoryImpl.UserInfoSections
import mvg.dragonmoney.app.presentation.ui.auth.verify.VerifySignUpFragment
import mvg.dragonmoney.app.presentation.ui.dialogs.ContactsWarningDialog
import mvg.dragonmoney.app.presentation.ui.main.MainActivity
import mvg.dragonmoney.app.presentation.ui.main.fragments.MainFragment
import mvg.dragonmoney.app.presentation.ui.userProfile.UserProfileFragment
import mvg.dragonmoney.app.presentation.ui.userProfile.additional.AdditionalInfoFragment
import mvg.dragonmoney.app.presentation.ui.userProfile.myContacts.*
import mvg.dragonmoney.app.presentation.ui.userProfile.myInfo.MyInfoFragment
import mvg.dragonmoney.app.presentation.ui.userProfile.myPhoto.MyPhotoFragment
import mvg.dragonmoney.app.presentation.viewModels.UserProfileViewModel
import org.junit.Assert.*
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class ProfileTest : AppTest() {
    /**
     * The login of every account the tests sign in with; required is the error text expected under
     * empty required fields.
     */
    private val phone = "+15550001111"
    private val required = "This field is required"
    /**
     * Set by open, or directly by the test that signs in without it; the helpers read it.
     */
    private lateinit var main: AppCompatActivity
    private lateinit var profile: FragmentUserProfileBinding

    /** Signed in as [phone], from the main screen's "my info" into the [section] button's screen. */
    private fun open(section: FragmentUserProfileBinding.() -> LayoutUserProfileButtonBinding) {
        // The account is created only when missing, so a test may create it beforehand with its
        // own fields and keep them.
        if (backend.account(phone) == null) backend.createAccount(phone, "secret12")
        main = next(launch(phone), MainActivity::class.java)
        main.top<MainFragment>().binding.myInfoButtonLayout.cardLayout.performClick()
        profile = main.top<UserProfileFragment>().binding
        // The receiver lambda picks which section button on the profile list is tapped.
        profile.section().parentLayout.performClick()
    }

    /** The contacts screen's two blocks, each with the picker's first relationship. */
    private fun blocks() = main.top<MyContactsFragment>().binding.contactsContainer.let { c ->
        waitFor("two blocks") { c.childCount == 2 }
        (0..1).map {
            // Each block's binding is read back from its root view through DataBindingUtil, so the
            // contact blocks must be data-bound layouts.
            DataBindingUtil.getBinding<LayoutContactFromMyContactsFragmentBinding>(c.getChildAt(it))!!.also { b ->
                b.relationshipInputLayout.clickableContent.performClick()
                // Opening the picker is enough to fill the field with the first relationship. The
                // sheet is dismissed by tag so the next block's picker can open.
                waitFor("relationship") { !b.relationshipInputLayout.input.text.isNullOrEmpty() }
                dialog("RelationshipPickerBottomSheetDialog").dismiss()
            }
        }
    }

    /**
     * The error as a String or null, so it compares directly with plain strings.
     */
    private fun TextInputLayout.err() = error?.toString()
    /**
     * Field layouts share an inner R.id.input, so the outer id picks the field and the inner id
     * its EditText.
     */
    private fun View.input(id: Int): EditText = findViewById<View>(id).findViewById(R.id.input)

    private fun dialog(tag: String): DialogFragment {
        // Waits for the fragment's view as well, because a found but not yet created dialog has no
        // view to click in.
        waitFor(tag) { (main.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.view != null }
        return main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    private fun RecyclerView.row(i: Int): View {
        // Measures and lays out again on every check, since rows are only bound by a layout pass
        // and a reload may rebind them.
        waitFor("row $i") { measure(0, 0); layout(0, 0, 1000, 5000); findViewHolderForAdapterPosition(i) != null }
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    @Test
    fun `each section opens its screen and filled sections show a done mark`() {
        // Names and one contact make the mandatory and contacts sections complete, while photos
        // and additional stay incomplete.
        backend.createAccount(phone, "secret12").apply {
            firstName = "Ann"; lastName = "Lee"
            userContacts = listOf(ContactModel(7, "Bob", "rel-1", "Parent", "+15550002222", 1))
        }
        open { mandatoryDataButton }
        main.top<MyInfoFragment>()
        // The marks are checked after returning from a section, so they must be shown when the
        // profile list comes back.
        main.onBackPressed()
        with(profile) {
            waitFor("done marks") { contactsButton.successImageView.isShown && mandatoryDataButton.successImageView.isShown }
            assertFalse(additionalButton.successImageView.isShown || photosButton.successImageView.isShown)
            // Each remaining section must put its own fragment in R.id.mainContainer; back returns
            // to the list for the next one.
            mapOf(contactsButton to MyContactsFragment::class, photosButton to MyPhotoFragment::class,
                additionalButton to AdditionalInfoFragment::class).forEach { (b, screen) ->
                b.parentLayout.performClick()
                waitFor(screen.simpleName!!) { main.supportFragmentManager.findFragmentById(R.id.mainContainer).let(screen::isInstance) }
                main.onBackPressed()
            }
        }
        main.top<UserProfileFragment>()
    }

    @Test
    fun `my info loads the user, saves the form and verifies a changed phone`() {
        // A preset middle name shows the form was filled from the account, since the test never
        // types it.
        backend.createAccount(phone, "secret12").middleName = "Mae"
        open { mandatoryDataButton }
        with(main.top<MyInfoFragment>().binding) {
            waitFor("user loaded") { phoneInputLayout.input.text.toString() == phone }
            // Typed once both user loads (main's and this screen's) have landed: each replaces the form.
            settle()
            assertEquals("Mae", middleNameInputLayout.input.text.toString())
            lastNameInputLayout.input.setText("Lee"); firstNameInputLayout.input.setText("Ann")
            idInputLayout.input.setText("A1234567")
            // A phone that differs from the login must lead to VerifySignUpFragment; the code is
            // the last one the backend sent to the new number.
            phoneInputLayout.input.setText("+15550003333")
            submitButton.performClick()
        }
        with(main.top<VerifySignUpFragment>().binding) {
            codeInputLayout.input.setText(backend.outbox.last("+15550003333")!!.code)
            submitButton.performClick()
        }
        waitFor("phone verified") { backend.account("+15550003333")?.user?.isPhoneActive == true }
        // The account is now found under the new phone, with all typed fields saved.
        assertEquals(listOf("Ann", "Lee", "Mae", "A1234567"), backend.account("+15550003333")!!.user.run { listOf(firstName, lastName, middleName, idCard) })
        main.top<MyInfoFragment>()
    }

    @Test
    fun `contacts take a relationship from the picker and a person from the phone book`() {
        open { contactsButton }
        // The provider is registered before the inserts so they land in PhoneBook.
        Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)
        listOf("Alice Smith" to "+15550004444", "Bob Jones" to "+15550005555").forEach { (name, tel) ->
            main.contentResolver.insert(Phone.CONTENT_URI, contentValuesOf(Phone.DISPLAY_NAME to name, Phone.NUMBER to tel))
        }
        shadowOf(main.application).grantPermissions(Manifest.permission.READ_CONTACTS)
        val blocks = blocks()
        // The first block is typed by hand; the second is left empty for the phone book pick.
        blocks[0].fullNameInputLayout.input.setText("Carl Doe"); blocks[0].phoneInputLayout.input.setText("+15550006666")
        main.top<MyContactsFragment>().binding.importContactsButton.performClick()
        (dialog("ContactsWarningDialog") as ContactsWarningDialog).binding.warningAcceptButton.performClick()
        with(main.top<ContactsBookFragment>().binding) {
            // A lower-case query must match exactly one of the two entries.
            searchV.setQuery("bob", false)
            waitFor("search") { contactsRV.adapter?.itemCount == 1 }
            contactsRV.row(0).performClick()
        }
        main.top<MyContactsFragment>().binding.submitButton.performClick()
        waitFor("saved") { backend.account(phone)!!.user.userContacts?.size == 2 }
        // The picked person fills the second block, and both contacts keep the picker's first
        // relationship.
        assertEquals(listOf("Carl Doe" to "Parent", "Bob Jones" to "Parent"),
            backend.account(phone)!!.user.userContacts!!.map { it.fullName to it.relationship })
    }

    /** Chooses the photo source, then answers as the camera or gallery app. */
    private fun photo(button: View, camera: Boolean) {
        button.performClick()
        // Item 0 of the source list is the camera and item 1 the gallery.
        waitFor("source choice") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, if (camera) 0 else 1, 0)
        waitFor("picker") { shadowOf(main).peekNextStartedActivityForResult() != null }
        // Taking the request consumes it from the shadow; the same intent is needed later to
        // deliver the result.
        val request = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(if (camera) MediaStore.ACTION_IMAGE_CAPTURE else Intent.ACTION_GET_CONTENT, request.action)
        // For the camera, the file is written at the path the app named in EXTRA_OUTPUT (its last
        // segment under cacheDir/photos); for the gallery, any temp file works because its uri is
        // returned.
        val file = if (camera) File(main.cacheDir, "photos/" + request.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment)
        else File.createTempFile("gallery", ".jpg")
        file.writeBytes(ByteArray(32) { it.toByte() })
        // A camera result carries no data, while a gallery result carries the file's uri.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file).takeIf { !camera }))
        settle()
    }

    @Test
    fun `photos come from the camera or the gallery, are uploaded, shown and removable`() {
        open { photosButton }
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        with(main.top<MyPhotoFragment>().binding) {
            photo(passportFirstPagePhotoLayout.takePhotoButton, camera = true)
            photo(passportSecondPagePhotoLayout.takePhotoButton, camera = false)
            // With two of three photos the form cannot be submitted.
            assertFalse(submitButton.isEnabled)
            photo(selfiePhotoLayout.takePhotoButton, camera = true)
            // After the third photo, submit enables, and the gallery photo shows as uploaded.
            assertTrue(passportSecondPagePhotoLayout.uploadedPhotoParentLayout.isShown && submitButton.isEnabled)
            submitButton.performClick()
        }
        main.top<UserProfileFragment>()
        waitFor("done mark") { profile.photosButton.successImageView.isShown }
        // One backend file for each of the three photos.
        assertEquals(3, backend.account(phone)!!.files.size)
        profile.photosButton.parentLayout.performClick()
        with(main.top<MyPhotoFragment>().binding) {
            waitFor("photos shown") { selfiePhotoLayout.removeButton.isShown }
            selfiePhotoLayout.removeButton.performClick()
            waitFor("removed") { !selfiePhotoLayout.uploadedPhotoParentLayout.isShown }
            // Removing the selfie deletes it on the backend too, so 3 files become 2.
            assertEquals(2, backend.account(phone)!!.files.size)
            toolbarLayout.toolbarView.menu.performIdentifierAction(R.id.actionSupport, 0)
        }
        // The support item opens a link to the photo rules page.
        assertTrue(shadowOf(main).nextStartedActivity.dataString!!.endsWith("pages/photo-rules"))
        // After the removal the shared repository's user reload must list the passport photo
        // section as incomplete again.
        waitFor("user reloaded") { UserInfoSections.PASSPORT_PHOTO !in GlobalContext.get().get<IUserRepository>().userInfoSections }
        main.onBackPressed(); main.onBackPressed()
        main.top<MainFragment>().binding.myInfoButtonLayout.cardLayout.performClick()
        // A freshly opened profile list then hides the photos done mark.
        assertFalse(main.top<UserProfileFragment>().binding.photosButton.successImageView.isShown)
    }

    @Test
    fun `additional info takes gender, birth date, addresses with the city picker and work`() {
        open { additionalButton }
        val info = main.top<AdditionalInfoFragment>().binding
        // Binding row 2 first makes all three rows available: 0 is the residence address, 1 the
        // registration with its matches box, 2 the work.
        val list = info.additionalRecyclerView.apply { row(2) }
        // "Same as" ticked before the residence is filled: the registration follows it.
        list.row(1).findViewById<View>(R.id.matchesCheckBox).performClick()
        info.sexInputLayout.clickableContent.performClick()
        // Opening the picker fills the field with the first gender, which the backend later holds
        // as MALE.
        waitFor("gender") { !info.sexInputLayout.input.text.isNullOrEmpty() }
        dialog("GenderPickerBottomSheetDialog").dismiss()
        info.birthDayInputLayout.clickableContent.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1990, 4, 17) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("birth date") { info.birthDayInputLayout.input.text.toString() == "1990-05-17" }
        list.row(0).input(R.id.streetInputLayout).setText("1 Marina Rd")
        // The country field's click opens the cities picker; its first city gives the locality
        // checked below.
        list.row(0).findViewById<View>(R.id.countryInputLayout).findViewById<View>(R.id.clickableContent).performClick()
        val cities = dialog("CitiesPickerBottomSheetDialog").requireView().findViewById<ListView>(R.id.citiesListView)
        waitFor("cities") { (cities.adapter?.count ?: 0) > 0 }
        cities.performItemClick(null, 0, 0)
        list.row(2).run {
            input(R.id.nameInputLayout).setText("Acme"); input(R.id.addressInputLayout).setText("2 Broad St")
            input(R.id.professionInputLayout).setText("Clerk"); input(R.id.wagesInputLayout).setText("90000")
        }
        info.submitButton.performClick()
        main.top<UserProfileFragment>()
        waitFor("done mark") { profile.additionalButton.successImageView.isShown }
        with(backend.account(phone)!!.user) {
            assertEquals(listOf(GenderType.MALE, "1990-05-17", "Lagos", "1 Marina Rd", "Acme", "90000"),
                listOf(gender, dateOfBirth, livingAddress!!.locality, livingAddress!!.street, work!!.place, work!!.wages))
            // With the box ticked, the registration equals the residence in every field but the
            // id.
            assertEquals(livingAddress!!.copy(id = null), address!!.copy(id = null))
        }
    }

    @Test
    fun `my info asks for the first empty field, then shows the backend's errors under theirs`() {
        // A second account owns this number, so switching to it must be refused as taken.
        backend.createAccount("+15550009999", "secret12")
        open { mandatoryDataButton }
        with(main.top<MyInfoFragment>().binding) {
            waitFor("user loaded") { phoneInputLayout.input.text.toString() == phone }
            settle()
            submitButton.performClick()
            // Only the first empty field, last name, gets the error; first name stays clear even
            // though it is empty too.
            assertEquals(listOf(required, null), listOf(lastNameInputLayout, firstNameInputLayout).map { it.inputParentLayout.err() })
            lastNameInputLayout.input.setText("Lee"); firstNameInputLayout.input.setText("Ann")
            // Each number goes to the backend, and its error text is shown under the phone field.
            for ((tel, error) in listOf("12ab" to "Invalid phone number", "+15550009999" to "This phone is already used")) {
                phoneInputLayout.input.setText(tel); submitButton.performClick()
                waitFor(error) { phoneInputLayout.inputParentLayout.err() == error }
            }
        }
        // No failed submit saved anything.
        assertNull(backend.account(phone)!!.user.lastName)
    }

    @Test
    fun `contacts need every field filled and show the backend's errors on their contact`() {
        open { contactsButton }
        val blocks = blocks()
        val submit = main.top<MyContactsFragment>().binding.submitButton
        // Spaces only count as empty.
        blocks[0].fullNameInputLayout.input.setText("  ")
        submit.performClick()
        // Once the second block's phone shows its error, the first block is checked: the blank
        // name is required, while the relationship, already filled by the picker, has no error.
        waitFor("required") { blocks[1].phoneInputLayout.inputParentLayout.err() != null }
        assertEquals(listOf(required, null), blocks[0].run { listOf(fullNameInputLayout, relationshipInputLayout) }.map { it.inputParentLayout.err() })
        // Block 0 gets a valid phone and block 1 gets 12, which only the backend rejects.
        blocks.forEachIndexed { i, b -> b.fullNameInputLayout.input.setText("P$i"); b.phoneInputLayout.input.setText(listOf("+15550006666", "12")[i]) }
        // Typing into a field clears its error before any new submit.
        assertTrue(blocks.all { b -> listOf(b.fullNameInputLayout, b.phoneInputLayout).all { it.inputParentLayout.err() == null } })
        submit.performClick()
        // The backend's error lands on the contact it belongs to, block 1.
        waitFor("phone error") { blocks[1].phoneInputLayout.inputParentLayout.err() == "Invalid phone number" }
        assertNull(backend.account(phone)!!.user.userContacts)
    }

    @Test
    fun `additional info starts from the stored data and asks for the first missing field`() {
        // The two stored addresses differ only in id, and the form must show them as matching.
        val home = Address(state = "LA", locality = "Lagos", street = "1 Marina Rd")
        backend.createAccount(phone, "secret12").apply {
            gender = GenderType.FEMALE; dateOfBirth = "1985-03-09"; livingAddress = home.copy(id = 1); address = home.copy(id = 2)
        }
        open { additionalButton }
        val info = main.top<AdditionalInfoFragment>().binding
        val list = info.additionalRecyclerView
        waitFor("gender") { info.sexInputLayout.input.text.toString() == "Female" }
        assertTrue(list.row(1).findViewById<CheckBox>(R.id.matchesCheckBox).isChecked)
        info.birthDayInputLayout.clickableContent.performClick()
        // The picker opens on the stored date; month 2 is March because months start at 0.
        with((ShadowDialog.getLatestDialog() as DatePickerDialog).datePicker) { assertEquals(listOf(1985, 2, 9), listOf(year, month, dayOfMonth)) }
        ShadowDialog.getLatestDialog().dismiss()
        // User loads answering after the name was typed: the row shows their (empty) work, also
        // when it comes back from the pool with the typed text.
        val name = list.row(2).input(R.id.nameInputLayout).apply { setText("Acme") }
        // Each getUser call makes row 2 rebind to a different view. The test waits for that view,
        // then lets delayed work run for a second before the next reload.
        repeat(2) {
            val shown = list.row(2)
            main.top<AdditionalInfoFragment>().getViewModel<UserProfileViewModel>().getUser()
            waitFor("reloaded work") { list.row(2) !== shown }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        // The same EditText comes back from the view pool, yet its typed text has been replaced by
        // the empty stored work.
        assertSame(name, list.row(2).input(R.id.nameInputLayout))
        assertEquals("", name.text.toString())
        info.submitButton.performClick()
        // The error sits on the outer inputParentLayout of the work name field.
        val work = list.row(2).findViewById<View>(R.id.nameInputLayout).findViewById<TextInputLayout>(R.id.inputParentLayout)
        waitFor("work required") { work.err() == required }
    }

    @Test
    fun `my info and additional info take no submit or pick before the user has loaded`() {
        backend.createAccount(phone, "secret12")
        val auth = launch(phone)
        // The main activity may be started from the auth activity or from the application, so both
        // are checked before the backend is shut down.
        waitFor("main screen started") { (shadowOf(auth).peekNextStartedActivity() ?: shadowOf(auth.application).peekNextStartedActivity()) != null }
        backend.shutdown()
        // MainActivity is created only after shutdown, so no user load succeeds on these screens.
        main = next(auth, MainActivity::class.java)
        main.top<MainFragment>().binding.myInfoButtonLayout.cardLayout.performClick()
        profile = main.top<UserProfileFragment>().binding
        profile.mandatoryDataButton.parentLayout.performClick()
        with(main.top<MyInfoFragment>().binding) {
            lastNameInputLayout.input.setText("Lee"); firstNameInputLayout.input.setText("Ann"); phoneInputLayout.input.setText(phone)
            submitButton.performClick()
        }
        main.onBackPressed()
        main.top<UserProfileFragment>().binding.additionalButton.parentLayout.performClick()
        with(main.top<AdditionalInfoFragment>().binding) {
            // Both pickers are tapped before the user is loaded.
            listOf(sexInputLayout, birthDayInputLayout).forEach { it.clickableContent.performClick() }
            submitButton.performClick()
        }
        settle()
        // No dialog appeared, and the additional info screen is still on top.
        assertNull(ShadowDialog.getLatestDialog())
        main.top<AdditionalInfoFragment>()
    }
}

/** The phone's contacts provider: rows inserted through the ContentResolver, read back sorted. */
class PhoneBook : ContentProvider() {
    /**
     * Inserted rows are kept in memory in insertion order.
     */
    private val rows = mutableListOf<ContentValues>()
    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?) = uri.also { rows += values!! }
    /**
     * Selection and args are not applied. Rows are sorted by the value stored under the key given
     * as sort, and each row yields the requested columns in the order of cols.
     */
    override fun query(uri: Uri, cols: Array<String>?, sel: String?, args: Array<String>?, sort: String?) =
        MatrixCursor(cols).apply { rows.sortedBy { it.getAsString(sort) }.forEach { r -> addRow(cols!!.map(r::get)) } }
    override fun getType(uri: Uri): String? = null
    /**
     * Delete and update change nothing and report 0 rows.
     */
    override fun delete(uri: Uri, sel: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, sel: String?, args: Array<String>?) = 0
}
