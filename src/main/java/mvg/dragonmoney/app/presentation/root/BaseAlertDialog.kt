/*
 * Base for dialog fragments that cannot be cancelled and use DialogStyle: onCreate sets the style
 * and turns off cancelling before the dialog is created, and onCreateView inflates res into
 * binding and returns its root. Subclasses must supply phrasesObserver for changes to the phrase
 * map.
 */
package mvg.dragonmoney.app.presentation.root

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import java.util.HashMap
import mvg.dragonmoney.app.R

abstract class BaseAlertDialog<VDB: ViewBinding>(private val res: Int): DialogFragment() {

    lateinit var binding: VDB
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
        isCancelable = false
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast is unchecked, so VDB must be the binding class generated for res, and res must
        // be a data binding layout.
        binding =  DataBindingUtil.inflate<ViewDataBinding>(inflater, res, container, false) as VDB
        return binding.root
    }


    /**
     * Specify the phrases observer to let it observe whenever phrases changed.
     */
    abstract val phrasesObserver: Observer<HashMap<String, String>>

}
