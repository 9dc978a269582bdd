/*
 * Shows contact-book entries in a RecyclerView and narrows them by a case-insensitive name search.
 * The full set lives in `data`, and the rows on screen come from `filteredList`. `submitData`
 * appends to both lists. `filter` rebuilds `filteredList` from `data`. Binding and the item count
 * read only `filteredList`. A tapped row passes its model to `clickListener`.
 */
package mvg.dragonmoney.app.presentation.ui.userProfile.myContacts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mvg.dragonmoney.app.databinding.ItemContactBookBinding
import mvg.dragonmoney.app.models.ContactBookModel
import mvg.dragonmoney.app.shared.forWhileDisable

class ContactsBookAdapter(
    val clickListener: (ContactBookModel) -> Unit
) : RecyclerView.Adapter<ContactsBookAdapter.ContactBookViewHolder>() {

    private val data = arrayListOf<ContactBookModel>()
    private val filteredList = arrayListOf<ContactBookModel>()

    /**
     * Appends to both lists without clearing them or reapplying the current query, so the new
     * entries show even while a search is active.
     */
    fun submitData(list: List<ContactBookModel>) {
        data.addAll(list)
        filteredList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactBookViewHolder {
        val binding = ItemContactBookBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ContactBookViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ContactBookViewHolder, position: Int) {
        holder.bind(filteredList[position])
    }

    override fun getItemCount(): Int {
        return filteredList.size
    }

    /**
     * Matches on lowercased text, so `filter("an")` keeps "Anna Lee" and "Dan". An empty string
     * shows everything in `data` again.
     */
    fun filter(filteredText: String) {
        filteredList.clear()
        if (filteredText.isEmpty()) {
            filteredList.addAll(data)
        } else {
            filteredList.addAll(data.filter { it.fullName.lowercase().contains(filteredText.lowercase()) })
        }

        notifyDataSetChanged()
    }

    inner class ContactBookViewHolder(
        val binding: ItemContactBookBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The click listener captures this `model`, so a recycled holder reports whichever contact
         * it was last bound to.
         */
        fun bind(model: ContactBookModel) {
            binding.run {
                displayedNameTextView.text = model.fullName
                numberTextView.text = model.phone
                root.setOnClickListener {
                    it.forWhileDisable()
                    clickListener(model)
                }
            }
        }
    }
}
