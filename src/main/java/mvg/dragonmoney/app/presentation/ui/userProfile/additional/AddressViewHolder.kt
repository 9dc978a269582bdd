/*
 * Shows one address item of the additional-info list: a locality picked from a dialog and a typed
 * street, inside a section that expands and collapses. bind points the holder at an
 * AddressUiModel, fills the inputs, applies the disabled state and shows any addressUpdateError.
 * Text watchers and the dialog callback write edits straight back into that model, so the model,
 * not the views, holds the current values. Toggling flips model.isExpanded and reports the
 * position to expandOrCollapseListener.
 */
package mvg.dragonmoney.app.presentation.ui.userProfile.additional

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import mvg.dragonmoney.app.data.models.http.AddressUpdateError
import mvg.dragonmoney.app.databinding.ItemAddressBinding
import mvg.dragonmoney.app.models.AdditionalInfoModel.AddressUiModel
import mvg.dragonmoney.app.shared.animateArrow
import mvg.dragonmoney.app.shared.disableContent
import mvg.dragonmoney.app.shared.disableEditing
import mvg.dragonmoney.app.shared.enableContent
import mvg.dragonmoney.app.shared.forWhileDisable
import mvg.dragonmoney.app.shared.core.setPhraseOnHint
import mvg.dragonmoney.app.shared.core.setPhraseOnText
import mvg.dragonmoney.app.shared.hideError
import mvg.dragonmoney.app.shared.showError

class AddressViewHolder(
    private val binding: ItemAddressBinding,
    phrases: HashMap<String, String>,
    private val expandOrCollapseListener: ((addressPosition: Int) -> Unit),
    private val listener: AdditionalAdapterListener
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Replaced on every bind. The watchers and click handlers read this field when they fire, so
     * they act on the item currently bound rather than the one bound when they were added.
     */
    private lateinit var model: AddressUiModel

    init {
        phrases.setPhraseOnText("address_of_residence", binding.titleTextView)
        phrases.setPhraseOnHint("city_district_town", binding.countryInputLayout.inputParentLayout)
        phrases.setPhraseOnHint("street", binding.streetInputLayout.inputParentLayout)
    }

    fun bind(model: AddressUiModel) {
        // The watchers write to whichever model the holder holds, so they are added on the first
        // bind only.
        val firstBind = !this::model.isInitialized
        this.model = model

        binding.arrowImageView.checkContentState(binding.inputsLayout, model.isExpanded)
        // A null street or locality is shown empty, not with the text of the item bound before.
        setDataToUI()

        with(binding.contentExpandCollapseButton) {
            if (model.isDisabled) disableContent() else enableContent()
        }

        // Click listeners are set again on each bind. setOnClickListener replaces the previous
        // listener, so unlike the text watchers they do not pile up.
        initClicksListener()
        if (firstBind) initInputsTextChangesListener()

        // Errors are shown after the inputs are filled. If filling the inputs fires the watchers,
        // their hideError calls run first, and the model's errors are not wiped.
        model.addressUpdateError?.let { showInputError(it) }
    }

    private fun setDataToUI() {
        binding.streetInputLayout.input.showValue(model.street)
        binding.countryInputLayout.input.showValue(model.locality)
    }

    private fun showInputError(addressUpdateError: AddressUpdateError) {
        // Only the first message of each field's list is shown. A null list leaves that field's
        // error state as it was.
        addressUpdateError.street?.let { binding.streetInputLayout.inputParentLayout.showError(it.first()) }
        addressUpdateError.locality?.let { binding.countryInputLayout.inputParentLayout.showError(it.first()) }
    }

    private fun initInputsTextChangesListener() {
        binding.countryInputLayout.input
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // Stores the full current text in the model on every change and clears the field's
                // error, so an error message goes away as soon as the user edits.
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    model.locality = text.toString()
                    binding.countryInputLayout.inputParentLayout.hideError()
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        binding.streetInputLayout.input
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    model.street = text.toString()
                    binding.streetInputLayout.inputParentLayout.hideError()
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
    }

    private fun initClicksListener() {

        binding.countryInputLayout.apply {
            // The locality cannot be typed. The overlay takes the taps instead, and the value
            // comes only from the cities dialog.
            input.disableEditing()
            clickableContent.visibility = View.VISIBLE
            clickableContent.setOnClickListener {
                clickableContent.forWhileDisable()
                // The model is set before setText. The watcher then writes the same name into the
                // model again.
                listener.openCitiesDialog { locality ->
                    model.locality = locality.name
                    input.setText(locality.name)
                }
            }
        }

        if (!model.isDisabled) {
            binding.contentExpandCollapseButton.setOnClickListener {
                binding.contentExpandCollapseButton.forWhileDisable()
                model.isExpanded = !model.isExpanded
                binding.arrowImageView.animateArrow(model.isExpanded)
                // The position is read at click time, not at bind time, so it matches the row's
                // place in the list when tapped.
                expandOrCollapseListener.invoke(absoluteAdapterPosition)
            }
        }
    }
}
