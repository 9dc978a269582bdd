/*
 * Full-screen FrameLayout overlay that shows a centered, tinted progress spinner. It handles taps
 * on itself in init, so they are consumed here instead of reaching views it covers. The spinner is
 * created in onFinishInflate, so it appears only when the layout is inflated from XML.
 */
package mvg.dragonmoney.app.shared.custom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.shared.colorStateList
import mvg.dragonmoney.app.shared.dimen
import mvg.dragonmoney.app.shared.forWhileDisable

/**
 * View with progress loading, disable rest of views.
 */

class ProgressLoadingLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        this.setOnClickListener {
            it.forWhileDisable()
        }
        fitsSystemWindows = true
        // When inflated from XML, the parent's layout params set by the inflater replace these
        // defaults.
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Added after inflation, so the spinner is the last child and draws above any children
        // declared in XML.
        val loading = ProgressBar(context)
        loading.layoutParams =
            LayoutParams(loading.dimen(R.dimen._32sdp), loading.dimen(R.dimen._32sdp)).apply {
                gravity = Gravity.CENTER
            }
        loading.indeterminateTintList = loading.context.colorStateList(R.color.app_color_blue_3)
        loading.progress = 50
        addView(loading)
    }
}
