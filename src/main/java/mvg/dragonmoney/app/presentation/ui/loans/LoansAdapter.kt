/*
 * List of the user's loans. Every row is bound with the one phrases map given at construction.
 */
package mvg.dragonmoney.app.presentation.ui.loans

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import mvg.dragonmoney.app.data.models.http.LoansResponseModel
import mvg.dragonmoney.app.databinding.ItemMyLoansBinding

class LoansAdapter(private val phrases: HashMap<String, String>) :
    ListAdapter<LoansResponseModel, LoansViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LoansViewHolder(ItemMyLoansBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: LoansViewHolder, position: Int) {
        holder.bind(getItem(position), phrases)
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<LoansResponseModel>() {
            // Full equality serves as both identity and contents. A loan with any changed field
            // therefore counts as removed and inserted, not rebound in place.
            override fun areItemsTheSame(oldItem: LoansResponseModel, newItem: LoansResponseModel) = oldItem == newItem
            override fun areContentsTheSame(oldItem: LoansResponseModel, newItem: LoansResponseModel) = oldItem == newItem
        }
    }
}
