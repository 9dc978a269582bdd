package mvg.dragonmoney.app.presentation.viewModels

import mvg.dragonmoney.app.data.PhrasesAndSettingsProvider
import mvg.dragonmoney.app.presentation.root.BaseViewModel

/**
 * The support-chat link, a setting. Every screen's chat menu resolves it through here, whatever
 * the screen calls it.
 */
suspend fun BaseViewModel.supportUrl(): String = getSettingSync(SUPPORT_CHAT_URL)

/** The same link for the toolbar's chat item on screens without a handler of their own. */
suspend fun PhrasesAndSettingsProvider.supportUrl(): String = getSettingSync(SUPPORT_CHAT_URL)

private const val SUPPORT_CHAT_URL = "support_chat_url"
