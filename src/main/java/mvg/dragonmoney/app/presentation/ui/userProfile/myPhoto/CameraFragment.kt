package mvg.dragonmoney.app.presentation.ui.userProfile.myPhoto

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import java.io.File

/**
 * Takes one photo with the device's camera app and hands its file path to the listener. It shows
 * no UI of its own and removes itself when the camera returns.
 */
class CameraFragment(builder: Builder) : DialogFragment() {

    class Builder {
        var listener: ((path: String) -> Unit)? = null

        fun listener(listener: (path: String) -> Unit): Builder {
            this.listener = listener
            return this
        }

        fun build() = CameraFragment(this)
    }

    private val listener = builder.listener
    private var photo: File? = null

    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        photo?.takeIf { saved == true }?.let { listener?.invoke(it.absolutePath) }
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showsDialog = false
        if (savedInstanceState != null) return
        val context = requireContext()
        val file = File.createTempFile("photo_", ".jpg", File(context.cacheDir, "photos").apply { mkdirs() })
        photo = file
        // The camera app writes into the file through a content URI (file_paths.xml: cache "photos/").
        takePicture.launch(FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file))
    }
}
