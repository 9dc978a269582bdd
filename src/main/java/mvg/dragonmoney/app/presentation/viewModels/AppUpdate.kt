package mvg.dragonmoney.app.presentation.viewModels

import androidx.core.content.pm.PackageInfoCompat
import mvg.dragonmoney.app.App
import mvg.dragonmoney.app.data.BaseResponse
import mvg.dragonmoney.app.data.repository.appCommonRepository.IAppCommonRepository

/**
 * The update check of MainViewModel and UpdateAppViewModel: the download URL when the backend
 * offers a version above this app's version code, else null.
 */
internal suspend fun IAppCommonRepository.offeredUpdateUrl(): String? {
    val offer = (checkUpdate() as? BaseResponse.Success)?.data ?: return null
    val app = App.instance
    val versionCode = PackageInfoCompat.getLongVersionCode(app.packageManager.getPackageInfo(app.packageName, 0))
    return offer.updateUrl.takeIf { offer.allowUpdate == true && (offer.updateVersion ?: 0) > versionCode }
}
