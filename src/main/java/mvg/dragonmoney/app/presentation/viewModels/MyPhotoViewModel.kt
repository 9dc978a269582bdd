package mvg.dragonmoney.app.presentation.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import mvg.dragonmoney.app.data.BaseResponse
import mvg.dragonmoney.app.data.models.http.FileResponse
import mvg.dragonmoney.app.data.models.http.PhotoType
import mvg.dragonmoney.app.models.RemoteOrLocalFile
import mvg.dragonmoney.app.presentation.root.BaseViewModel

/**
 * One photo per type: those on the server (with an id) and those taken here, not yet uploaded.
 */
class MyPhotoViewModel : BaseViewModel() {

    private val files = HashMap<PhotoType, RemoteOrLocalFile>()

    val fileListLiveData = MutableLiveData<List<RemoteOrLocalFile>>()
    val fileRemovedLiveData = LiveEvent<PhotoType>()
    val fileUploadedLiveData = LiveEvent<List<FileResponse>>()

    /**
     * A photo taken here stays in place of the server's one of its type.
     */
    fun getMyPhotoList() {
        viewModelScope.execute({
            when (val response = userRepository.getFiles()) {
                is BaseResponse.Success -> {
                    response.data.forEach { files.getOrPut(it.picType) { RemoteOrLocalFile(it.url.orEmpty(), it.picType, it.id) } }
                    fileListLiveData.value = files.values.toList()
                }
                is BaseResponse.Error -> handleError(response)
                is BaseResponse.ErrorData -> handleFieldError(response)
            }
        })
    }

    fun addOrReplacePhoto(file: RemoteOrLocalFile) {
        files[file.type] = file
    }

    /**
     * A photo already on the server is deleted there too, and the user reloaded, as after an
     * upload.
     */
    fun removeFile(type: PhotoType) {
        viewModelScope.execute({
            files.remove(type)?.id?.let { id ->
                (userRepository.deleteFile(id) as? BaseResponse.Error)?.let { handleError(it) }
                getUser()
            }
            fileRemovedLiveData.value = type
        })
    }

    fun allTypePhotoAllowed(): Boolean = files.keys.containsAll(PhotoType.values().toList())

    /**
     * Uploads the photos taken here and posts what the server answered for them; the user is
     * reloaded, as it lists the files.
     */
    fun uploadAllFiles() {
        viewModelScope.execute({
            val uploaded = ArrayList<FileResponse>()
            for (file in files.values.filter { it.id == null }) {
                when (val response = userRepository.uploadFile(file.path, file.type)) {
                    is BaseResponse.Success -> {
                        uploaded += response.data
                        files[file.type] = file.copy(id = response.data.id)
                    }
                    is BaseResponse.Error -> {
                        handleError(response)
                        return@execute
                    }
                    is BaseResponse.ErrorData -> {
                        handleFieldError(response)
                        return@execute
                    }
                }
            }
            getUser()
            fileUploadedLiveData.value = uploaded
        })
    }
}
