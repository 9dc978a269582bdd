package mvg.dragonmoney.app.presentation.ui.userProfile.additional

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import mvg.dragonmoney.app.databinding.ItemAddressBinding
import mvg.dragonmoney.app.databinding.ItemRegAndResAddressMatchesBinding
import mvg.dragonmoney.app.models.AdditionalInfoModel.AddressUiModel
import mvg.dragonmoney.app.shared.core.setPhraseOnText

/**
 * The registration address under its "same as residence" box. Ticking it copies the residence
 * address and locks this one (isDisabled); while ticked, it follows the residence (the adapter),
 * and saving sends the residence address for both.
 */
class RegAddressViewHolder(
    private val matches: ItemRegAndResAddressMatchesBinding,
    addressBinding: ItemAddressBinding,
    phrases: HashMap<String, String>,
    listener: AdditionalAdapterListener,
    private val onChanged: (Int) -> Unit,
    private val followResidence: () -> Unit,
) : RecyclerView.ViewHolder(LinearLayout(matches.root.context).apply {
    orientation = LinearLayout.VERTICAL
    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    addView(matches.root)
    addView(addressBinding.root)
}) {

    // Not attached to the adapter itself, so it reports through this row's position.
    private val address = AddressViewHolder(addressBinding, phrases, { onChanged(absoluteAdapterPosition) }, listener)

    init {
        phrases.setPhraseOnText("registration_address", addressBinding.titleTextView)
        phrases.setPhraseOnText("address_of_registration_is_same", matches.matchesCheckBox)
    }

    fun bind(model: AddressUiModel) {
        with(matches.matchesCheckBox) {
            setOnCheckedChangeListener(null)
            isChecked = model.isDisabled
            setOnCheckedChangeListener { _, isChecked ->
                model.isDisabled = isChecked
                if (isChecked) {
                    model.isExpanded = false
                    followResidence()
                }
                onChanged(absoluteAdapterPosition)
            }
        }
        address.bind(model)
    }
}
