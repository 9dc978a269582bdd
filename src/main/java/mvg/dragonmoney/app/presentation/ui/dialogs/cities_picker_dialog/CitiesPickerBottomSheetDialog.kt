/*
 * Bottom-sheet city picker with its own CoreViewModel. The cached city list fills a plain
 * ArrayAdapter of names, and the search box drives that adapter's filter. A tapped name is mapped
 * back to its CityModel and handed to the listener taken from the Builder at construction.
 */
package mvg.dragonmoney.app.presentation.ui.dialogs.cities_picker_dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mvg.dragonmoney.app.databinding.CitiesBottomsheetDialogBinding
import mvg.dragonmoney.app.models.CityModel
import mvg.dragonmoney.app.presentation.viewModels.CoreViewModel
import mvg.dragonmoney.app.shared.core.setPhraseOnHint
import mvg.dragonmoney.app.shared.core.setPhraseOnText
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The cached cities, filtered by the typed text; a tap hands the city to the listener and closes. */
class CitiesPickerBottomSheetDialog(builder: Builder) : BottomSheetDialogFragment() {

    class Builder {
        /**
         * Optional. With none set, a tap only closes the sheet.
         */
        var listener: ((CityModel) -> Unit)? = null

        fun listener(listener: (CityModel) -> Unit): Builder {
            this.listener = listener
            return this
        }

        fun build() = CitiesPickerBottomSheetDialog(this)
    }

    private val listener = builder.listener
    private val coreViewModel: CoreViewModel by viewModel()
    private lateinit var binding: CitiesBottomsheetDialogBinding
    /**
     * The last list from the cache, kept so a tapped name can be turned back into a CityModel.
     */
    private var cities: List<CityModel> = emptyList()

    private val citiesObserver = Observer<List<CityModel>> {
        cities = it
        // Each list installs a fresh adapter of names only. Text already in the search box is
        // applied again only when it next changes.
        binding.citiesListView.adapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, it.map { city -> city.name })
    }

    private val phrasesObserver = Observer<HashMap<String, String>> {
        it.setPhraseOnText("city_district_town", binding.titleTextView)
        it.setPhraseOnHint("search", binding.searchInput)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CitiesBottomsheetDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses ArrayAdapter's default filter on the names. The cast yields null before the first
        // list arrives, so typing that early filters nothing.
        binding.searchInput.doAfterTextChanged { (binding.citiesListView.adapter as? ArrayAdapter<*>)?.filter?.filter(it) }
        binding.citiesListView.setOnItemClickListener { parent, _, position, _ ->
            val name = parent.getItemAtPosition(position)
            // The name is matched to the first city with that name, so among duplicates the first
            // always wins. The sheet closes even when nothing matches.
            cities.firstOrNull { it.name == name }?.let { listener?.invoke(it) }
            dismiss()
        }
        // The observers are attached before the phrases and cities are requested.
        with(coreViewModel) {
            phrasesFlow.observe(viewLifecycleOwner, phrasesObserver)
            citiesCacheLiveData.observe(viewLifecycleOwner, citiesObserver)
            getPhrases(listOf("city_district_town", "search"))
            getCitiesFromCache()
        }
    }
}
