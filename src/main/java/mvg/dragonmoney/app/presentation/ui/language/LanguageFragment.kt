/*
 * Lists the available languages in a spinner, reports each pick to LanguageViewModel, and
 * localizes this screen's own texts. On view creation it registers observers, sets up the toolbar
 * and the next button, requests its phrases, and then loads the languages. When the view model
 * signals that phrases were cached, every fragment in the parent manager is told to
 * refreshPhrases. For this screen that means observing and requesting its two phrase keys again.
 * The next button closes the screen.
 */
package mvg.dragonmoney.app.presentation.ui.language

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.data.models.http.LanguageResponseModel
import mvg.dragonmoney.app.databinding.FragmentLanguageBinding
import mvg.dragonmoney.app.presentation.root.BaseFragment
import mvg.dragonmoney.app.presentation.viewModels.LanguageViewModel
import mvg.dragonmoney.app.shared.forWhileDisable
import mvg.dragonmoney.app.shared.setLocalizationImageBySelectedLang
import mvg.dragonmoney.app.shared.setupToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel

class LanguageFragment : BaseFragment<FragmentLanguageBinding>(R.layout.fragment_language) {

    internal val languageViewModel by viewModel<LanguageViewModel>()

    override val phrasesObserver = Observer<HashMap<String, String>> {
        // A key missing from the map sets the text to null, which shows as empty.
        binding.titleTextView.text = it["please_choose_your_language"]
        binding.nextButton.text = it["next"]
    }

    private val cachingPhrasesObserver = Observer<Unit> {
        with(parentFragmentManager) {
            // Fans the caching signal out so that sibling screens redraw their texts in the newly
            // chosen language.
            fragments.forEach { fr ->
                (fr as BaseFragment<*>).refreshPhrases()
            }
        }
    }

    private val languageObserver = Observer<List<LanguageResponseModel>> {
        initSpinner(it)
    }

    companion object {
        fun getInstance() = LanguageFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewModel()
        initView()
        initPhrases()

        languageViewModel.getAvailableLanguage()
    }

    private fun initViewModel() {
        setupObservers(languageViewModel)
        languageViewModel.cachingPhrasesLiveData.observe(viewLifecycleOwner, cachingPhrasesObserver)
        languageViewModel.languageLiveData.observe(viewLifecycleOwner, languageObserver)
    }

    private fun initView() {
        setupToolbar(binding.toolbarLayout)

        binding.nextButton.setOnClickListener {
            it.forWhileDisable()
            closeFragment()
        }
    }

    private fun initSpinner(listLanguage: List<LanguageResponseModel>) {
        val spinnerView = binding.spinnerView
        // Names are mapped in order, so a spinner position is also an index into listLanguage and
        // maps back to its model in onItemSelected.
        val list = listLanguage.map { it.name }
        val adapter = ArrayAdapter(requireContext(), R.layout.item_language, R.id.langTextView, list)
        adapter.setDropDownViewResource(R.layout.item_language)

        spinnerView.adapter = adapter

        // indexOf uses equals, so the preselected item is found only if selectedLanguage equals an
        // element of the list.
        spinnerView.setSelection(listLanguage.indexOf(languageViewModel.selectedLanguage))

        // Each new language list rebuilds the adapter and replaces this listener, which captures
        // that list.
        spinnerView.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?,
                                        position: Int, id: Long) {
                val model = listLanguage[position]

                model.setLocalizationImageBySelectedLang(binding.localizationIconImageView)

                languageViewModel.languageSelected(model)
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    override fun refreshPhrases() {
        initPhrases()
    }

    private fun initPhrases() {
        languageViewModel.phrasesFlow.observe(viewLifecycleOwner, phrasesObserver)
        // These keys must cover the ones that phrasesObserver reads.
        languageViewModel.getPhrases(listOf("next", "please_choose_your_language"))
    }
}
