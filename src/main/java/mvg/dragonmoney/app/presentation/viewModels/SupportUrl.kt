package mvg.dragonmoney.app.presentation.viewModels

import mvg.dragonmoney.app.presentation.root.BaseViewModel

/**
 * The support-chat link, a setting. Every screen's chat menu resolves it through here, whatever
 * the screen calls it.
 */
suspend fun BaseViewModel.supportUrl(): String = getSettingSync("support_chat_url")
