package mvg.dragonmoney.app.shared

import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import androidx.annotation.MenuRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import kotlinx.coroutines.runBlocking
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.data.PhrasesAndSettingsProvider
import mvg.dragonmoney.app.databinding.LayoutToolbarBinding
import mvg.dragonmoney.app.presentation.viewModels.supportUrl
import org.koin.android.ext.android.get

/**
 * Sets up the included layout_toolbar. The title names the previous screen and doubles as the
 * back button next to the navigation arrow; back defaults to the activity's Back handling. The
 * notification_center item of [menuRes] shows only with [isNotificationVisible]. Without
 * [onMenuItemClick], the chat item opens the support chat link as the screens' own handlers do, and
 * other items do nothing. No bottom navigation exists, so [hideBottomNavigation] is accepted and
 * ignored.
 */
@Suppress("UNUSED_PARAMETER")
fun Fragment.setupToolbar(
    toolbarLayout: LayoutToolbarBinding,
    @MenuRes menuRes: Int? = null,
    onMenuItemClick: ((MenuItem) -> Unit)? = null,
    isMenuVisible: Boolean = menuRes != null,
    isBackArrowVisible: Boolean = true,
    backButtonClickListener: (() -> Unit)? = null,
    showTitle: Boolean = true,
    showLogo: Boolean = false,
    rightTextVisibility: Boolean = false,
    rightTextClickListener: (() -> Unit)? = null,
    isSpinnerVisible: Boolean = false,
    isNotificationVisible: Boolean = false,
    isTransparent: Boolean = false,
    hideBottomNavigation: Boolean = false,
): Toolbar = with(toolbarLayout) {
    val back = backButtonClickListener ?: { requireActivity().onBackPressed() }
    toolbarView.navigationIcon = null
    if (isBackArrowVisible) {
        toolbarView.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        toolbarView.setNavigationOnClickListener { back() }
        titleAndButtonTextView.setOnClickListener { back() }
    }
    titleAndButtonTextView.isVisible = showTitle
    if (showLogo) toolbarView.setLogo(R.drawable.ic_short_logo)

    rightTextButton.isVisible = rightTextVisibility
    rightTextButton.setOnClickListener { rightTextClickListener?.invoke() }

    spinnerView.isVisible = isSpinnerVisible
    localizationIconImageView.isVisible = isSpinnerVisible

    toolbarView.menu.clear()
    if (menuRes != null && isMenuVisible) {
        toolbarView.inflateMenu(menuRes)
        toolbarView.menu.findItem(R.id.notification_center)?.isVisible = isNotificationVisible
    }
    toolbarView.setOnMenuItemClickListener { item ->
        when {
            onMenuItemClick != null -> onMenuItemClick(item)
            item.itemId == R.id.actionSupport -> {
                val url = runBlocking { get<PhrasesAndSettingsProvider>().supportUrl() }
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            else -> return@setOnMenuItemClickListener false
        }
        true
    }

    if (isTransparent) {
        root.background = null
        toolbarView.background = null
    }
    toolbarView
}
