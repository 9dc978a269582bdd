package mvg.dragonmoney.app.shared

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import java.io.File

/**
 * Picks an image from the gallery and hands [onPicked] the path of a private copy of it. Construct
 * it before the fragment is started, since it registers an activity-result launcher.
 */
class ImagePathPicker(private val fragment: Fragment, private val onPicked: (path: String) -> Unit) {

    private val launcher = fragment.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val context = fragment.context ?: return@registerForActivityResult
        uri ?: return@registerForActivityResult
        val file = File(context.cacheDir, "picked_${System.currentTimeMillis()}.jpg")
        context.contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
            onPicked(file.absolutePath)
        }
    }

    fun pick() = launcher.launch("image/*")
}
