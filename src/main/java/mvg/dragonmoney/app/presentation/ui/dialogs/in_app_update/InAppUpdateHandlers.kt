package mvg.dragonmoney.app.presentation.ui.dialogs.in_app_update

/** [updateUrl] is what UpdateAppViewModel posts: the new APK's URL (android_update_url). */
fun handleUpdateApp(updateUrl: String, fragment: InAppUpdateFragmentDialog) {
    fragment.updateApp.download(updateUrl)
}
