/*
 * Shows a single URL in an embedded WebView. getInstance stores the link in the fragment's
 * argument bundle, and onViewCreated sets up the toolbar, enables JavaScript and DOM storage,
 * disables zoom, accepts third-party cookies and loads that link. A WebViewClient ties page
 * loading to BaseFragment's loading indicator.
 */
package mvg.dragonmoney.app.presentation.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.Observer

import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.databinding.FragmentWebViewBinding
import mvg.dragonmoney.app.presentation.root.BaseFragment
import mvg.dragonmoney.app.shared.setupToolbar

class WebViewFragment : BaseFragment<FragmentWebViewBinding>(R.layout.fragment_web_view) {

    companion object {
        private const val LINK = "Link"

        /**
         * The link goes into the arguments bundle so it survives the fragment being recreated by
         * the system.
         */
        fun getInstance(link: String): WebViewFragment {
            val fragment = WebViewFragment()
            val bundle = Bundle()
            bundle.putString(LINK, link)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWebView()
    }

    private fun initWebView() = with(binding) {
        this@WebViewFragment.setupToolbar(toolbarLayout)
        // This throws if the fragment was created without getInstance or with no link stored.
        val link = requireArguments().getString(LINK)!!
        webView.apply {
            val webSettings: WebSettings = settings
            webSettings.javaScriptEnabled = true
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
            webSettings.setDomStorageEnabled(true)
            webSettings.builtInZoomControls = false
            webSettings.setSupportZoom(false)
            scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            // Every page load in this WebView, including links followed inside it, shows the
            // indicator when it starts and dismisses it when it finishes.
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    showLoading()
                    super.onPageStarted(view, url, favicon)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    dismissLoading()
                    super.onPageFinished(view, url)
                }
            }
            val cookieManager = CookieManager.getInstance()
            // The third-party cookie setting applies to this WebView instance only.
            cookieManager.setAcceptThirdPartyCookies(this, true)
            loadUrl(link)
        }
    }

    /**
     * Phrase updates are ignored, since nothing on this screen reacts to them.
     */
    override val phrasesObserver: Observer<HashMap<String, String>> = Observer {
    }

}
