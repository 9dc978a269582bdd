/*
 * Keeps the additional-info form in the list's row models. The adapter reads those same objects
 * back into a UserModel for saving, and holders redraw their row through refresh. While the
 * registration row is ticked, it is refreshed from the residence row on each street or country
 * edit and copied again at save time. Update errors are written into the matching row model, and
 * that row is then redrawn.
 */
package mvg.dragonmoney.app.presentation.ui.userProfile.additional

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import mvg.dragonmoney.app.data.models.http.Address
import mvg.dragonmoney.app.data.models.http.AddressUpdateError
import mvg.dragonmoney.app.data.models.http.PayAccount
import mvg.dragonmoney.app.data.models.http.PayAccountUpdateError
import mvg.dragonmoney.app.data.models.http.UserModel
import mvg.dragonmoney.app.data.models.http.Work
import mvg.dragonmoney.app.data.models.http.WorkUpdateError
import mvg.dragonmoney.app.databinding.ItemAddressBinding
import mvg.dragonmoney.app.databinding.ItemPayAccountBinding
import mvg.dragonmoney.app.databinding.ItemRegAndResAddressMatchesBinding
import mvg.dragonmoney.app.databinding.ItemWorkBinding
import mvg.dragonmoney.app.models.AdditionalInfoModel
import mvg.dragonmoney.app.models.AdditionalInfoModel.AddressUiModel
import mvg.dragonmoney.app.models.AdditionalInfoModel.PayAccountUIModel
import mvg.dragonmoney.app.models.AdditionalInfoModel.WorkUiModel

/**
 * Rows of the additional info: residence address, registration address (with its "same as
 * residence" box), work and bank account. Edits go straight into the row models.
 */
class AdditionalAdapter(
    private val phrases: HashMap<String, String>,
    private val listener: AdditionalAdapterListener
) : ListAdapter<AdditionalInfoModel, RecyclerView.ViewHolder>(DIFF) {

    /**
     * The residence and registration addresses share AddressUiModel but get separate view types
     * and holders.
     */
    override fun getItemViewType(position: Int) = when (val item = getItem(position)) {
        is AddressUiModel -> if (item.isResidenceAddress) RES_ADDRESS else REG_ADDRESS
        is WorkUiModel -> WORK
        is PayAccountUIModel -> BANK
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // BANK, and any other value, falls to the pay-account holder in the else branch.
        return when (viewType) {
            RES_ADDRESS -> ItemAddressBinding.inflate(inflater, parent, false).let { binding ->
                // After the row's own watchers have updated its model, the ticked registration follows.
                listOf(binding.streetInputLayout.input, binding.countryInputLayout.input).forEach { it.doAfterTextChanged { followResidence() } }
                // ::refresh lets a holder redraw its own row by adapter position.
                AddressViewHolder(binding, phrases, ::refresh, listener)
            }
            // The registration row gets two bindings, the box and an address form. It also gets
            // followResidence, which it can call to copy the residence values.
            REG_ADDRESS -> RegAddressViewHolder(
                ItemRegAndResAddressMatchesBinding.inflate(inflater, parent, false),
                ItemAddressBinding.inflate(inflater, parent, false),
                phrases, listener, ::refresh, ::followResidence
            )
            WORK -> WorkViewHolder(ItemWorkBinding.inflate(inflater, parent, false), phrases, ::refresh)
            else -> PayAccountViewHolder(ItemPayAccountBinding.inflate(inflater, parent, false), phrases, ::refresh, listener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The casts hold because getItemViewType and onCreateViewHolder pair each model type with
        // its holder.
        when (holder) {
            is AddressViewHolder -> holder.bind(item as AddressUiModel)
            is RegAddressViewHolder -> holder.bind(item as AddressUiModel)
            is WorkViewHolder -> holder.bind(item as WorkUiModel)
            is PayAccountViewHolder -> holder.bind(item as PayAccountUIModel)
        }
    }

    private fun refresh(position: Int) {
        // NO_POSITION, from a holder that is no longer bound, is skipped.
        if (position != RecyclerView.NO_POSITION) notifyItemChanged(position)
    }

    /** While "same as residence" is ticked, the registration address holds the residence's values. */
    private fun followResidence() {
        // Nothing happens without a registration row or while its box is unticked. The
        // registration row's view is not redrawn here.
        val registration = address(isResidenceAddress = false)?.takeIf { it.isDisabled } ?: return
        address(isResidenceAddress = true)?.let {
            registration.state = it.state
            registration.locality = it.locality
            registration.street = it.street
        }
    }

    /**
     * The first row of the requested kind, or null if the list has none.
     */
    private fun address(isResidenceAddress: Boolean) =
        currentList.filterIsInstance<AddressUiModel>().firstOrNull { it.isResidenceAddress == isResidenceAddress }

    /** Writes the rows' values into [userModel]; a registration address "same as" residence copies it. */
    fun bindUserModelForUpdated(userModel: UserModel) {
        currentList.forEach { item ->
            when (item) {
                is AddressUiModel -> {
                    // A ticked registration row takes the residence row's values: a residence
                    // street "Main" ends up in userModel.address. With no residence row, it keeps
                    // its own values.
                    val source = if (!item.isResidenceAddress && item.isDisabled) address(true) ?: item else item
                    val old = (if (item.isResidenceAddress) userModel.livingAddress else userModel.address) ?: Address()
                    // copy keeps the old address's other fields and changes only state, locality
                    // and street. A missing address starts from Address().
                    val new = old.copy(state = source.state, locality = source.locality, street = source.street)
                    if (item.isResidenceAddress) userModel.livingAddress = new else userModel.address = new
                }
                is WorkUiModel -> userModel.work = (userModel.work ?: Work()).copy(
                    place = item.name, address = item.address, profession = item.profession, wages = item.wages,
                    experience = item.experience, soleProprietor = item.selfEmployed, pensioner = item.pensioner
                )
                is PayAccountUIModel -> userModel.payAccount =
                    PayAccount(id = item.id, bank = item.bank, accountNumber = item.accountNumber, bvn = item.bvn)
            }
        }
    }

    /**
     * [isResidenceAddress] null (a required-field check): the first address row missing the
     * field in error.
     */
    fun setAddressError(addressError: AddressUpdateError, isResidenceAddress: Boolean? = null) {
        val index = currentList.indexOfFirst {
            it is AddressUiModel && when (isResidenceAddress) {
                // With null, take an error on street and rows residence "Main" and registration
                // "": the index points at the registration row. Fields the error does not name are
                // not checked.
                null -> (addressError.street != null && it.street.isNullOrEmpty()) ||
                        (addressError.locality != null && it.locality.isNullOrEmpty())
                else -> it.isResidenceAddress == isResidenceAddress
            }
        }
        setError(index) { (it as AddressUiModel).setError(addressError) }
    }

    fun setPayAccountError(payAccountUpdateError: PayAccountUpdateError) =
        setError(currentList.indexOfFirst { it is PayAccountUIModel }) { (it as PayAccountUIModel).setError(payAccountUpdateError) }

    fun setWorkError(workUpdateError: WorkUpdateError) =
        setError(currentList.indexOfFirst { it is WorkUiModel }) { (it as WorkUiModel).setError(workUpdateError) }

    private fun setError(index: Int, set: (AdditionalInfoModel) -> Unit) {
        // -1, meaning no matching row, changes nothing.
        if (index < 0) return
        set(currentList[index])
        notifyItemChanged(index)
    }

    private companion object {
        /**
         * View-type keys; only their being distinct matters.
         */
        const val RES_ADDRESS = 1
        const val REG_ADDRESS = 2
        const val WORK = 3
        const val BANK = 4

        val DIFF = object : DiffUtil.ItemCallback<AdditionalInfoModel>() {
            // A row is the same item when its kind and itemPosition match.
            override fun areItemsTheSame(oldItem: AdditionalInfoModel, newItem: AdditionalInfoModel) =
                oldItem::class == newItem::class && oldItem.itemPosition == newItem.itemPosition

            // Contents compare by reference. A list of fresh objects rebinds every row, but
            // in-place edits to the same objects never show through submitList, so refresh and
            // setError call notifyItemChanged.
            override fun areContentsTheSame(oldItem: AdditionalInfoModel, newItem: AdditionalInfoModel) = oldItem === newItem
        }
    }
}
