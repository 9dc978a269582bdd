/*
 * Binds one work-details card in a RecyclerView list to an AdditionalInfoModel.WorkUiModel. Labels
 * and the expand click are set up once per holder, and bind() runs on every reuse. Each bind swaps
 * the stored model, restores its expand state, checkbox and texts, and finally shows any server
 * errors. The text watchers and the click listener read the model field when they fire, so they
 * act on the current item. bind() must run before the expand button is clicked, because the model
 * is lateinit.
 */
package mvg.dragonmoney.app.presentation.ui.userProfile.additional

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import mvg.dragonmoney.app.data.models.http.WorkUpdateError
import mvg.dragonmoney.app.databinding.ItemWorkBinding
import mvg.dragonmoney.app.models.AdditionalInfoModel
import mvg.dragonmoney.app.shared.animateArrow
import mvg.dragonmoney.app.shared.forWhileDisable
import mvg.dragonmoney.app.shared.hideError
import mvg.dragonmoney.app.shared.showError
import mvg.dragonmoney.app.shared.core.setPhraseOnHint
import mvg.dragonmoney.app.shared.core.setPhraseOnText

class WorkViewHolder(
    private val binding: ItemWorkBinding,
    phrases: HashMap<String, String>,
    expandOrCollapseListener: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Replaced on every bind. It is read when the listeners fire, not captured, so edits and
     * toggles reach whichever item the holder shows now.
     */
    private lateinit var model: AdditionalInfoModel.WorkUiModel

    /**
     * Labels come from the phrases map rather than from the item, so they are set once here and
     * not on each bind.
     */
    init {
        with(binding) {
            phrases.setPhraseOnText("work", titleTextView)
            phrases.setPhraseOnHint("company_name", nameInputLayout.inputParentLayout)
            phrases.setPhraseOnHint("company_address", addressInputLayout.inputParentLayout)
            phrases.setPhraseOnHint("profession_position", professionInputLayout.inputParentLayout)
            phrases.setPhraseOnHint("monthly_salary_pension", wagesInputLayout.inputParentLayout)
            phrases.setPhraseOnText("sp_self_employed", selfEmployedPolicyCheckBox)
            contentExpandCollapseButton.setOnClickListener {
                contentExpandCollapseButton.forWhileDisable()
                // The flag is flipped before animateArrow and the listener run, so both see the
                // new state. For example, a collapsed card becomes true, so the arrow animates
                // open and the adapter is told the position to expand.
                model.isExpanded = !model.isExpanded
                arrowImageView.animateArrow(model.isExpanded)
                expandOrCollapseListener(absoluteAdapterPosition)
            }
        }
    }

    fun bind(model: AdditionalInfoModel.WorkUiModel) {
        // The watchers write to whichever model the holder holds, so they are added on the first
        // bind only.
        val firstBind = !this::model.isInitialized
        this.model = model

        // The holder may come from an item with a different expand state, so the arrow and
        // inputsLayout are set from this model on every bind.
        binding.arrowImageView.checkContentState(binding.inputsLayout, model.isExpanded)
        binding.nameInputLayout.input.inputType = InputType.TYPE_CLASS_TEXT
        binding.addressInputLayout.input.inputType = InputType.TYPE_CLASS_TEXT
        binding.professionInputLayout.input.inputType = InputType.TYPE_CLASS_TEXT
        // Only the wages field gets a numeric keyboard, but its value is still kept in the model
        // as a string.
        binding.wagesInputLayout.input.inputType = InputType.TYPE_CLASS_NUMBER
        binding.selfEmployedPolicyCheckBox.run {
            // Dropped first, so setting the box does not write into the item bound before.
            setOnCheckedChangeListener(null)
            isChecked = model.selfEmployed
            // This listener captures the bind parameter and is replaced on each bind, unlike the
            // text watchers, which read the field.
            setOnCheckedChangeListener { _, isChecked -> model.selfEmployed = isChecked }
        }

        setDataToUI()
        if (firstBind) initInputsTextChangesListener()

        // Runs after setDataToUI() and the watchers, because setText and every edit call
        // hideError(); showing errors last keeps server errors visible after a rebind.
        model.workUpdateError?.let { showInputError(it) }
    }

    private fun setDataToUI() {
        with(binding) {
            // A null field is shown empty, not with the text of the item bound before.
            nameInputLayout.input.showValue(model.name)
            addressInputLayout.input.showValue(model.address)
            professionInputLayout.input.showValue(model.profession)
            wagesInputLayout.input.showValue(model.wages)
        }
    }

    /**
     * Each watcher copies its field's text into the model on every change and clears that field's
     * error. The returned wages watcher is not used by bind().
     */
    private fun initInputsTextChangesListener(): TextWatcher = with(binding) {
        nameInputLayout.input.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    model.name = text.toString()
                    nameInputLayout.inputParentLayout.hideError()
                }
            }
        )

        addressInputLayout.input.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    model.address = text.toString()
                    addressInputLayout.inputParentLayout.hideError()

                }
            }
        )

        professionInputLayout.input.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    model.profession = text.toString()
                    professionInputLayout.inputParentLayout.hideError()

                }
            }
        )

        object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                model.wages = text.toString()
                wagesInputLayout.inputParentLayout.hideError()
            }
        }.also { wagesInputLayout.input.addTextChangedListener(it) }
    }

    /**
     * Each non-null field in the error gives a list of messages, and only the first is shown under
     * the matching input. Null fields are left as they are.
     */
    private fun showInputError(workUpdateError: WorkUpdateError) = with(binding) {
        workUpdateError.name?.run {
            nameInputLayout.inputParentLayout.showError(first())
        }
        workUpdateError.address?.run {
            addressInputLayout.inputParentLayout.showError(first())
        }
        workUpdateError.profession?.run {
            professionInputLayout.inputParentLayout.showError(first())
        }
        workUpdateError.wages?.run {
            wagesInputLayout.inputParentLayout.showError(first())
        }
    }
}
