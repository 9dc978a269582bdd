/*
 * Shows three photo slots (passport first page, passport second page, selfie), lets the user fill
 * each from the camera or the gallery, and submits them. Tapping a slot records selectedPhotoType
 * and opens a source dialog. The camera path asks for permission and then shows CameraFragment,
 * the gallery path uses imagePathPicker, and both end in imageSelectedCallback, which hands the
 * file to MyPhotoViewModel and reveals the slot. MyPhotoViewModel holds the photo list and runs
 * the upload, and its LiveData drive the initial slots, slot removal and what happens after
 * upload. The InfoFrom argument picks the phrase keys and decides whether a finished upload closes
 * the screen or moves on to AdditionalInfoFragment with the collected file ids.
 */
package mvg.dragonmoney.app.presentation.ui.userProfile.myPhoto

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.data.models.http.FileResponse
import mvg.dragonmoney.app.data.models.http.PhotoType
import mvg.dragonmoney.app.databinding.FragmentMyPhotoBinding
import mvg.dragonmoney.app.databinding.LayoutPhotoBinding
import mvg.dragonmoney.app.models.RemoteOrLocalFile
import mvg.dragonmoney.app.presentation.root.BaseActivity
import mvg.dragonmoney.app.presentation.root.BaseFragment
import mvg.dragonmoney.app.presentation.ui.create_loan.InfoFrom
import mvg.dragonmoney.app.presentation.ui.userProfile.additional.AdditionalInfoFragment
import mvg.dragonmoney.app.presentation.viewModels.CreateLoanViewModel
import mvg.dragonmoney.app.presentation.viewModels.MyPhotoViewModel
import mvg.dragonmoney.app.shared.ImagePathPicker
import mvg.dragonmoney.app.shared.forWhileDisable
import mvg.dragonmoney.app.shared.openFragment
import mvg.dragonmoney.app.shared.setupToolbar
import mvg.dragonmoney.app.shared.core.setPhraseOnText
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyPhotoFragment : BaseFragment<FragmentMyPhotoBinding>(R.layout.fragment_my_photo) {

    companion object {
        private const val INFO_FROM = "info_from"
        /**
         * Stage names passed to createLoanViewModel.updateStage: one on submit, one on each slot
         * tap, one once the upload result arrives.
         */
        private const val STAGE_SUBMIT = "my_photos_next_button"
        private const val STAGE_TAKE_PHOTO = "take_photo_next_button"
        private const val STAGE_UPLOADED = "photo_uploaded"

        /**
         * onAttach reads the InfoFrom back through requireArguments, so the fragment must be built
         * here; one created without arguments throws on attach.
         */
        fun getInstance(infoFrom: InfoFrom): MyPhotoFragment =
            MyPhotoFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(INFO_FROM, infoFrom)
                }
            }
    }

    private val myPhotoViewModel: MyPhotoViewModel by viewModel()
    /**
     * Scoped to the host activity rather than this fragment, so the stage updates and file ids
     * given to it stay available to the screens that follow.
     */
    private val createLoanViewModel: CreateLoanViewModel by sharedViewModel()

    private lateinit var submitButtonPhrase: String
    private lateinit var toolbarPhrase: String

    private var infoFrom: InfoFrom? = null

    /**
     * Built in onCreate and used by choosePhotoSource for the gallery choice; its result reaches
     * imageSelectedCallback just as a camera result does.
     */
    private var imagePathPicker: ImagePathPicker? = null

    internal lateinit var selectedPhotoType: PhotoType

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only MY_INFO and GET_MONEY set the two phrase keys; with any other value, or none, they
        // stay uninitialised and initPhrases throws when it reads them.
        infoFrom = requireArguments().getParcelable(INFO_FROM)
        when (infoFrom) {
            InfoFrom.MY_INFO -> {
                submitButtonPhrase = "submit"
                toolbarPhrase = "my_info"
            }
            InfoFrom.GET_MONEY -> {
                submitButtonPhrase = "next"
                toolbarPhrase = "my_contacts"
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        imagePathPicker = ImagePathPicker(this) {
            imageSelectedCallback(it)
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Observers are attached before the phrases and the photo list are requested, so each result
     * lands on a bound view; the submit button's first state comes from fileListObserver.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewModel()
        initPhrases()
        myPhotoViewModel.getMyPhotoList()
    }

    private fun initView() {
        setupToolbar(
            binding.toolbarLayout,
            menuRes = R.menu.chat_menu,
            onMenuItemClick = {
                showRulesScreen()
            }
        )
        // selectedPhotoType must be set before the camera or gallery opens. imageSelectedCallback
        // reads it when the picture comes back, and it throws if no button was tapped first.
        binding.passportFirstPagePhotoLayout.takePhotoButton.setOnClickListener {
            it.forWhileDisable()
            selectedPhotoType = PhotoType.PASS_FIRST_PAGE
            choosePhotoSource()
            createLoanViewModel.updateStage(STAGE_TAKE_PHOTO)
        }
        binding.passportSecondPagePhotoLayout.takePhotoButton.setOnClickListener {
            it.forWhileDisable()
            selectedPhotoType = PhotoType.PASS_SECOND_PAGE
            choosePhotoSource()
            createLoanViewModel.updateStage(STAGE_TAKE_PHOTO)
        }
        binding.selfiePhotoLayout.takePhotoButton.setOnClickListener {
            it.forWhileDisable()
            selectedPhotoType = PhotoType.SELFIE
            choosePhotoSource()
            createLoanViewModel.updateStage(STAGE_TAKE_PHOTO)
        }
        binding.submitButton.setOnClickListener {
            it.forWhileDisable()
            myPhotoViewModel.uploadAllFiles()
            createLoanViewModel.updateStage(STAGE_SUBMIT)
        }
    }

    private fun initViewModel() {
        setupObservers(myPhotoViewModel)
        myPhotoViewModel.phrasesFlow.observe(viewLifecycleOwner, phrasesObserver)
        myPhotoViewModel.fileListLiveData.observe(viewLifecycleOwner, fileListObserver)
        myPhotoViewModel.fileUploadedLiveData.observe(viewLifecycleOwner, fileUploadedObserver)
        // The view model emits the removed slot's type after removeFile (called from a slot's
        // remove button); removeImage then hides that slot.
        myPhotoViewModel.fileRemovedLiveData.observe(viewLifecycleOwner) {
            removeImage(it)
        }
    }

    private fun initPhrases() {
        myPhotoViewModel.getPhrases(
            listOf(
                toolbarPhrase,
                "my_photos",
                submitButtonPhrase,
                "take_a_photo",
                "photo_of_the_first_page_passport",
                "please_take_a_picture_of_the",
                "photo_of_the_second_page",
                "please_take_picture_second_page",
                "your_photo",
                "please_take_full_face_picture"
            )
        )
    }

    /**
     * Keys must match those requested in initPhrases; toolbarPhrase and submitButtonPhrase differ
     * by entry point, so the same observer serves both flows.
     */
    override val phrasesObserver = Observer<HashMap<String, String>> {
        with(binding) {
            it.setPhraseOnText("my_photos", titleTextView)
            it.setPhraseOnText(toolbarPhrase, toolbarLayout.titleAndButtonTextView)
            it.setPhraseOnText(submitButtonPhrase, submitButton)

            passportFirstPagePhotoLayout.apply {
                it.setPhraseOnText(
                    "photo_of_the_first_page_passport",
                    photoLayoutTitleTextView
                )
                it.setPhraseOnText("please_take_a_picture_of_the", descriptionTextView)
                it.setPhraseOnText("take_a_photo", takePhotoButton)
            }
            passportSecondPagePhotoLayout.apply {
                it.setPhraseOnText("photo_of_the_second_page", photoLayoutTitleTextView)
                it.setPhraseOnText("please_take_picture_second_page", descriptionTextView)
                it.setPhraseOnText("take_a_photo", takePhotoButton)
            }
            selfiePhotoLayout.apply {
                it.setPhraseOnText("your_photo", photoLayoutTitleTextView)
                it.setPhraseOnText("please_take_full_face_picture", descriptionTextView)
                it.setPhraseOnText("take_a_photo", takePhotoButton)
            }
        }
    }

    private fun showRulesScreen() {
        // The instruction URL is resolved synchronously on the calling thread before the intent is
        // built, then opened by whatever app handles ACTION_VIEW for it.
        val url = runBlocking { initialUrlInteractor.urlFor(RemoteRequestString.INSTRUCTION) }
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    // camera
    private val requestCameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) CameraFragment
                .Builder()
                .listener { img ->
                    imageSelectedCallback(img)
                }
                .build()
                .show(parentFragmentManager, CameraFragment::class.simpleName)
            else (requireActivity() as BaseActivity<*>).showDialogForPermission()

        }

    /**
     * The tapped slot's photo comes from the camera or from the gallery (imagePathPicker); both
     * hand it to imageSelectedCallback.
     */
    private fun choosePhotoSource() = lifecycleScope.launch {
        // Labels are looked up in this order so the dialog index matches: item 0 opens the camera
        // and any other item opens the gallery picker.
        val sources = listOf("take_a_photo", "choose_from_gallery").map { myPhotoViewModel.getPhraseSync(it) }
        AlertDialog.Builder(requireContext())
            .setItems(sources.toTypedArray()) { _, which -> if (which == 0) openCamera() else imagePathPicker?.pick() }
            .show()
    }

    internal fun openCamera() {
        requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    /**
     * Server file ids keyed by slot type, so a later id for the same type replaces the earlier one
     * and at most one id per slot is passed on.
     */
    private val filesList = HashMap<PhotoType, Long>()

    /**
     * selectedPhotoType must already hold the tapped slot; the view model's addOrReplacePhoto
     * stores the file before the slot UI is updated from it.
     */
    internal fun imageSelectedCallback(path: String) {
        val fileType = PhotoType.clone(selectedPhotoType)
        val remoteOrLocalFile = RemoteOrLocalFile(path = path, type = fileType)
        myPhotoViewModel.addOrReplacePhoto(remoteOrLocalFile)
        initFileModel(remoteOrLocalFile)
    }

    private fun initFileModel(model: RemoteOrLocalFile) {
        val type = model.type
        when (type) {
            PhotoType.PASS_FIRST_PAGE -> initPhotoUi(type, binding.passportFirstPagePhotoLayout)
            PhotoType.PASS_SECOND_PAGE -> initPhotoUi(type, binding.passportSecondPagePhotoLayout)
            PhotoType.SELFIE -> initPhotoUi(type, binding.selfiePhotoLayout)
        }
    }

    /**
     * Reveals the preview and remove button and rechecks the submit button. The remove handler
     * captures this slot's type, so removing one slot leaves the other two untouched.
     */
    private fun initPhotoUi(type: PhotoType, layout: LayoutPhotoBinding) {
        layout.apply {
            nameTextView.text = type.value

            uploadedPhotoParentLayout.visibility = View.VISIBLE
            removeButton.visibility = View.VISIBLE
            removeButton.setOnClickListener {
                it.forWhileDisable()
                myPhotoViewModel.removeFile(type)
            }

            checkButtonState()
        }
    }

    internal fun removeImage(type: PhotoType) {
        with(binding) {
            // The when is used as a value, so its three branches cover every PhotoType and each
            // type maps to exactly one slot layout.
            when (type) {
                PhotoType.PASS_FIRST_PAGE -> passportFirstPagePhotoLayout
                PhotoType.PASS_SECOND_PAGE -> passportSecondPagePhotoLayout
                PhotoType.SELFIE -> selfiePhotoLayout
            }.apply {
                uploadedPhotoParentLayout.visibility = View.GONE
                removeButton.visibility = View.GONE
            }
            // Called after hiding the slot so that removing a required photo can disable submit
            // again.
            checkButtonState()
        }
    }

    fun checkButtonState() {
        // Submit is enabled only while the view model reports allTypePhotoAllowed; this is
        // rechecked after every add, every remove and an empty photo list.
        binding.submitButton.isEnabled = myPhotoViewModel.allTypePhotoAllowed()
    }

    // observers
    private val fileListObserver = Observer<List<RemoteOrLocalFile>> {
        // An empty list only sets the button state; for a non-empty list, initPhotoUi already
        // rechecks it for each file shown.
        if (it.isEmpty()) checkButtonState()
        else {
            it.forEach { img ->
                initFileModel(img)
                // Only files that already carry an id are recorded, for example a stored SELFIE
                // with id 42 gives filesList[SELFIE] = 42; a file with a null id is shown but not
                // recorded.
                img.id?.let { id -> filesList[img.type] = id }
            }
        }
    }

    private val fileUploadedObserver = Observer<List<FileResponse>> { remoteFiles ->
        createLoanViewModel.updateStage(STAGE_UPLOADED)
        // From MY_INFO the upload simply ends the screen; from GET_MONEY the ids are merged and
        // passed on before moving to AdditionalInfoFragment on the back stack.
        if (infoFrom == InfoFrom.MY_INFO) {
            closeFragment()
        } else {
            // Upload ids overwrite any id already held for the same type. If the list held
            // PASS_FIRST_PAGE = 10 and the response has SELFIE = 11, the values passed on are 10
            // and 11, in HashMap order.
            remoteFiles?.forEach { remoteFile -> filesList[remoteFile.picType] = remoteFile.id }
            createLoanViewModel.updateFromMyPhoto(filesList.values)
            openFragment(
                AdditionalInfoFragment.getInstance(InfoFrom.GET_MONEY),
                addToBackStack = true
            )
        }
    }
}
