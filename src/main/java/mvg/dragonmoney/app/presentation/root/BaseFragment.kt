package mvg.dragonmoney.app.presentation.root

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.shared.removeFragment

/**
 * Base of every screen fragment. Errors, messages and loading go to the hosting BaseActivity.
 */
abstract class BaseFragment<VDB : ViewDataBinding>(private val layoutId: Int) : Fragment() {

    lateinit var binding: VDB
        protected set

    /**
     * Throws when the host is not a BaseActivity.
     */
    val baseActivity: BaseActivity<*>
        get() = requireActivity() as BaseActivity<*>

    /**
     * Specify the phrases observer to let it observe whenever phrases changed.
     */
    abstract val phrasesObserver: Observer<HashMap<String, String>>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    /**
     * Same mapping as BaseActivity's, bound to the view lifecycle; also attaches phrasesObserver.
     */
    fun setupObservers(viewModel: BaseViewModel) {
        viewModel.mServerErrorLiveData.observe(viewLifecycleOwner) { baseActivity.showServerError() }
        viewModel.mNetworkErrorLiveData.observe(viewLifecycleOwner) { baseActivity.showNetworkError() }
        viewModel.mMessageLiveData.observe(viewLifecycleOwner) { onMessage(it) }
        viewModel.mErrorMessageLiveData.observe(viewLifecycleOwner) { onErrorMessage(it) }
        viewModel.mIsLoadingLiveData.observe(viewLifecycleOwner) {
            if (it) showLoading() else dismissLoading()
        }
        viewModel.phrasesFlow.observe(viewLifecycleOwner, phrasesObserver)
    }

    /**
     * Override to request this screen's phrases again after the language changed.
     */
    open fun refreshPhrases() {
    }

    /**
     * Removes this fragment and pops [count] back stack entries, its own included.
     */
    fun closeFragment(count: Int = 1) {
        removeFragment(this)
        repeat(count - 1) { parentFragmentManager.popBackStack() }
    }

    fun showLoading() = baseActivity.showLoading()

    fun dismissLoading() = baseActivity.dismissLoading()

    /**
     * A null message (an unknown error key) falls back to the default error text.
     */
    fun onErrorMessage(message: String?) =
        baseActivity.onErrorMessage(message ?: getString(R.string.default_error_message))

    fun onMessage(message: String) = baseActivity.onMessage(message)

    /**
     * While the view lives, the focused input loses focus when the soft keyboard hides, so
     * focus-loss checks run.
     */
    fun setupKeyboardVisibilityEvent() {
        var wasVisible = false
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val visible = insets.isVisible(WindowInsetsCompat.Type.ime())
            if (wasVisible && !visible) view.findFocus()?.clearFocus()
            wasVisible = visible
            ViewCompat.onApplyWindowInsets(view, insets)
        }
    }
}
