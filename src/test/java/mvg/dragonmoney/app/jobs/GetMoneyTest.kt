/*
 * Walks the get-money flow as a new user would and checks what reaches the backend. The first test
 * starts with neither email nor phone verified and passes both verifications with codes read from
 * the backend's outbox. It then fills my info, contacts, photos and additional info through
 * fillProfile, confirms the loan dialog, and checks the stored user, files, loan and stage list.
 * The second test maps each pair of active flags to the screen get money opens. The third checks
 * that loan-creation field errors are shown. The private helpers wait for dialogs, pick first
 * entries and act as the camera app.
 */
package mvg.dragonmoney.app.jobs

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import mvg.dragonmoney.app.AppTest
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.data.models.http.GenderType
import mvg.dragonmoney.app.presentation.ui.auth.phone.PhoneFragment
import mvg.dragonmoney.app.presentation.ui.auth.phone.PhoneVerifyFragment
import mvg.dragonmoney.app.presentation.ui.dialogs.create_loan_dialog.LoanNotifyDialog
import mvg.dragonmoney.app.presentation.ui.main.MainActivity
import mvg.dragonmoney.app.presentation.ui.main.fragments.MainFragment
import mvg.dragonmoney.app.presentation.ui.settings.myEmail.EmailVerifyFrom
import mvg.dragonmoney.app.presentation.ui.settings.myEmail.MyEmailFragment
import mvg.dragonmoney.app.presentation.ui.settings.myEmail.VerifyEmailFragment
import mvg.dragonmoney.app.presentation.ui.userProfile.additional.AdditionalInfoFragment
import mvg.dragonmoney.app.presentation.ui.userProfile.myContacts.MyContactsFragment
import mvg.dragonmoney.app.presentation.ui.userProfile.myInfo.MyInfoFragment
import mvg.dragonmoney.app.presentation.ui.userProfile.myPhoto.MyPhotoFragment
import mvg.dragonmoney.app.presentation.viewModels.CreateLoanViewModel
import mvg.dragonmoney.app.presentation.viewModels.MyEmailViewModel
import mvg.dragonmoney.app.shared.calculateDateForServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog

class GetMoneyTest : AppTest() {
    private val email = "nina@example.com"
    private val phone = "+2348012345678"

    /**
     * Each form field is a layout wrapping an EditText with the id input. This reaches that
     * EditText through the layout's id.
     */
    private fun View.input(id: Int): EditText = findViewById<View>(id).findViewById(R.id.input)
    private fun View.tap(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun `a user with nothing verified verifies email and phone, fills the profile and gets the loan`() {
        // active = false leaves both email and phone unverified, so get money starts with email.
        backend.createAccount(email, "secret12", active = false)
        val activity = next(launch(email), MainActivity::class.java)
        val main = activity.top<MainFragment>()
        // A positive selectedAmount shows the calculator has loaded, and the loan later takes that
        // amount.
        waitFor("calculator") { main.selectedAmount > 0 }
        main.binding.getMoneyButton.performClick()

        chatOpensSupport(activity, activity.top<MyEmailFragment>())
        activity.top<MyEmailFragment>().binding.run { changeEmailLayout.input.setText(email); submitButton.performClick() }
        chatOpensSupport(activity, activity.top<VerifyEmailFragment>())
        activity.top<VerifyEmailFragment>().binding.run {
            // The code sent to the email is read back from the backend's outbox.
            codeInputLayout.input.setText(backend.outbox.last(email)!!.code); submitButton.performClick()
        }
        chatOpensSupport(activity, activity.top<PhoneFragment>())
        activity.top<PhoneFragment>().binding.run { enterPhoneLayout.input.setText(phone); submitButton.performClick() }
        activity.top<PhoneVerifyFragment>().binding.run {
            codeInputLayout.input.setText(backend.outbox.last(phone)!!.code); submitButton.performClick()
        }
        fillProfile(activity)

        val dialog = loanDialog(activity)
        // The expected due date is today plus selectedTerm days, in the dialog's dd.MM.yyyy form.
        val date = LocalDate.now().plusDays(main.selectedTerm.toLong()).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        waitFor("loan dialog texts") { dialog.binding.descriptionTextView.text.isNotEmpty() }
        assertEquals("Loan amount ${main.selectedAmount}\nPayment term $date", dialog.binding.descriptionTextView.text.toString())
        assertTrue(texts(dialog.requireView()).contains("Your loan request is accepted"))
        dialog.binding.okButton.performClick()
        // OK clears the back stack, leaving the same MainFragment instance on top.
        waitFor("main screen") { activity.supportFragmentManager.backStackEntryCount == 0 }
        assertEquals(main, activity.top<MainFragment>())
        with(backend.account(email)!!) {
            // Two contacts and three files, one per photo taken: two passport pages and a selfie.
            assertTrue(user.isEmailActive && user.isPhoneActive && user.userContacts!!.size == 2 && files.size == 3)
            assertEquals(main.selectedAmount.toString(), loans.single().amount)
            // What my info and additional info took reached the user; "same as" was ticked first.
            assertEquals(listOf("Nina", "Okafor", "A1234567", GenderType.MALE, "1990-05-17", "1 Marina Rd", "1 Marina Rd", "Acme"),
                user.run { listOf(firstName, lastName, idCard, gender, dateOfBirth, livingAddress?.street, address?.street, work?.place) })
        }
        // distinct keeps the first occurrence of each stage, so this checks the order in which
        // each stage was first recorded.
        assertEquals(
            listOf("get_loan_button", "my_email_submitted", "my_email_approved", "my_phone_submitted", "my_phone_approved",
                "loan_screen_next_button", "take_photo_next_button", "my_photos_next_button", "photo_uploaded",
                "personal_information_next_button", "lead_created"),
            backend.account(email)!!.stages.distinct()
        )
    }

    @Test
    fun `get money opens the verification each inactive channel needs`() {
        backend.createAccount(email, "secret12", active = false)
        val activity = next(launch(email), MainActivity::class.java)
        val main = activity.top<MainFragment>()
        val user = backend.account(email)!!.user
        // Each case is (phone active, email active, expected screen), paired with the expected
        // emailVerifyFrom, or null when the screen is not email entry. Only an inactive email
        // leads to MyEmailFragment, and whether the phone is also inactive picks the origin.
        listOf(
            Triple(false, true, PhoneFragment::class.java) to null,
            Triple(true, false, MyEmailFragment::class.java) to EmailVerifyFrom.GET_MONEY,
            Triple(true, true, MyInfoFragment::class.java) to null,
            Triple(false, false, MyEmailFragment::class.java) to EmailVerifyFrom.GET_MONEY_NOT_ACTIVE,
        ).forEach { (case, from) ->
            user.isPhoneActive = case.first; user.isEmailActive = case.second
            main.binding.getMoneyButton.performClick()
            waitFor(case.third.simpleName) {
                // The fragment must be in the container with its view created before going back.
                activity.supportFragmentManager.findFragmentById(R.id.mainContainer)?.let { it.javaClass == case.third && it.view != null } == true
            }
            from?.let { assertEquals(it, activity.getViewModel<MyEmailViewModel>().emailVerifyFrom) }
            activity.onBackPressed()
            // Each case starts from the main screen with an empty back stack.
            waitFor("main screen") { activity.supportFragmentManager.backStackEntryCount == 0 }
        }
    }

    @Test
    fun `create-loan field errors from the backend are shown as their texts`() {
        backend.createAccount(email, "secret12")
        val activity = next(launch(email), MainActivity::class.java)
        activity.top<MainFragment>()
        val loans = activity.getViewModel<CreateLoanViewModel>()
        // An amount of 50 and a term of 400 days are each expected to draw the backend's field
        // error text.
        listOf(Triple("50", 10, "The amount is out of range"), Triple("3000", 400, "The term is out of range")).forEach { (amount, days, error) ->
            loans.setSelectedAmount(amount)
            loans.setSelectedTerm(calculateDateForServer(days))
            // Given the stored user and a device id string, updateFromAdditional is the call that
            // sets off loan creation here.
            loans.updateFromAdditional(backend.account(email)!!.user, "a1b2c3d4e5f60789")
            waitFor(error) { texts(activity.window.decorView).contains(error) }
        }
        // Neither rejected request may leave a loan behind.
        assertTrue(backend.account(email)!!.loans.isEmpty())
    }

    /**
     * Fills the screens in the order the flow shows them: my info, contacts, photos, then
     * additional info. Each submit opens the next.
     */
    private fun fillProfile(activity: AppCompatActivity) {
        activity.top<MyInfoFragment>().binding.run {
            // Typing waits until the loaded user's phone is shown in its field.
            waitFor("user loaded") { phoneInputLayout.input.text.toString() == phone }
            lastNameInputLayout.input.setText("Okafor"); firstNameInputLayout.input.setText("Nina")
            idInputLayout.input.setText("A1234567")
            submitButton.performClick()
        }
        activity.top<MyContactsFragment>().binding.run {
            // The screen builds two contact blocks. Each gets a name, a phone and the first
            // relationship entry.
            waitFor("contact blocks") { contactsContainer.childCount == 2 }
            listOf("Ada Obi" to "+2348011111111", "Ben Eze" to "+2348022222222").forEachIndexed { i, (name, tel) ->
                contactsContainer.getChildAt(i).run {
                    input(R.id.fullNameInputLayout).setText(name); input(R.id.phoneInputLayout).setText(tel)
                    pick(activity, findViewById(R.id.relationshipInputLayout), "RelationshipPickerBottomSheetDialog")
                }
            }
            submitButton.performClick()
        }
        // Camera permission is granted before the photo buttons are pressed.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.top<MyPhotoFragment>().binding.run {
            listOf(passportFirstPagePhotoLayout, passportSecondPagePhotoLayout, selfiePhotoLayout).forEach {
                takePicture(activity, it.takePhotoButton)
            }
            // Submit is enabled only after all three photos are in.
            waitFor("photos taken") { submitButton.isEnabled }
            submitButton.performClick()
        }
        val additional = activity.top<AdditionalInfoFragment>()
        val list = additional.binding.additionalRecyclerView
        fun row(i: Int): View {
            waitFor("row $i") { list.findViewHolderForAdapterPosition(i) != null }
            return list.findViewHolderForAdapterPosition(i)!!.itemView
        }
        chatOpensSupport(activity, additional)
        // Row 1's matches box is ticked before row 0 is filled. The stored user then has the same
        // street for living address and address.
        row(1).tap(R.id.matchesCheckBox)
        row(0).run {
            input(R.id.streetInputLayout).setText("1 Marina Rd")
            // The country field opens the cities picker, whose first city is chosen once its list
            // has items.
            findViewById<View>(R.id.countryInputLayout).tap(R.id.clickableContent)
            val cities = dialog(activity, "CitiesPickerBottomSheetDialog").requireView().findViewById<ListView>(R.id.citiesListView)
            waitFor("cities") { cities.adapter?.count ?: 0 > 0 }
            cities.performItemClick(null, 0, 0)
        }
        row(2).run {
            input(R.id.nameInputLayout).setText("Acme"); input(R.id.addressInputLayout).setText("2 Broad St")
            input(R.id.professionInputLayout).setText("Clerk"); input(R.id.wagesInputLayout).setText("90000")
        }
        row(3).run {
            pick(activity, findViewById(R.id.bankNameInputLayout), "BanksPickerBottomSheetDialog")
            input(R.id.accountNumberInputLayout).setText("0123456789")
        }
        // Picked once the screen's user has loaded: each user it receives replaces its model.
        settle()
        pick(activity, additional.binding.sexInputLayout.root, "GenderPickerBottomSheetDialog")
        additional.binding.birthDayInputLayout.clickableContent.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1990, 4, 17) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("birth date") { additional.binding.birthDayInputLayout.input.text.toString() == "1990-05-17" }
        // A device always has an ANDROID_ID; Robolectric's settings start without one.
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60789")
        additional.binding.submitButton.performClick()
    }

    /**
     * Polls until the tagged fragment is a DialogFragment whose view exists, then returns it.
     */
    private fun dialog(activity: AppCompatActivity, tag: String): DialogFragment {
        waitFor(tag) { (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.view != null }
        return activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    /** Opens a picker sheet from [field]; the sheet picks its first entry; closes it. */
    private fun pick(activity: AppCompatActivity, field: View, tag: String) {
        field.tap(R.id.clickableContent)
        // The pick shows in the field's input text becoming non-empty, and only then is the sheet
        // dismissed.
        waitFor(tag) { field.findViewById<EditText>(R.id.input).text.isNotEmpty() }
        dialog(activity, tag).dismiss()
    }

    /**
     * The loan notification is found by its tag like the other dialogs.
     */
    private fun loanDialog(activity: AppCompatActivity) = dialog(activity, "LoanNotifyDialog") as LoanNotifyDialog

    /** Chooses the camera; as the camera app, writes a picture into the file the app asked for. */
    private fun takePicture(activity: Activity, button: View) {
        button.performClick()
        // The source choice is an AlertDialog whose first list item is the camera.
        waitFor("source choice") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        var request: ShadowActivity.IntentForResult? = null
        // Each read of nextStartedActivityForResult takes the next started activity, so the loop
        // keeps polling until one is an image capture.
        waitFor("camera") { request = shadowOf(activity).nextStartedActivityForResult; request?.intent?.action == MediaStore.ACTION_IMAGE_CAPTURE }
        val uri = request!!.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The picture goes to cacheDir/photos under the output URI's last segment: 32 bytes of
        // data.
        File(activity.cacheDir, "photos/${uri.lastPathSegment}").writeBytes(ByteArray(32) { it.toByte() })
        // The result is RESULT_OK with an empty Intent, as the picture is already in the file.
        shadowOf(activity).receiveResult(request!!.intent, Activity.RESULT_OK, Intent())
        settle()
    }
}
