package mvg.dragonmoney.app.presentation.ui.dialogs.in_app_update

/** [newVersion] is what UpdateAppViewModel posts: the new APK's URL (android_update_url). */
fun handleUpdateApp(newVersion: String, fragment: InAppUpdateFragmentDialog) {
    fragment.updateApp.download(newVersion)
}
