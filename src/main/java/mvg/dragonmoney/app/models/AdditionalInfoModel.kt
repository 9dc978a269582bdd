/*
 * Defines the rows of an additional-info list: a sealed base with address, work and bank-account
 * subclasses, each carrying an ItemType and an itemPosition. Each subclass copies fields from its
 * HTTP data model through setModel and keeps a server-side validation error through setError, next
 * to UI flags such as isExpanded. ItemType turns stored integer codes back into enum entries. The
 * bank model also looks up a display name in a BankModel list that the caller supplies.
 */
package mvg.dragonmoney.app.models

import mvg.dragonmoney.app.data.models.http.Address
import mvg.dragonmoney.app.data.models.http.AddressUpdateError
import mvg.dragonmoney.app.data.models.http.PayAccount
import mvg.dragonmoney.app.data.models.http.PayAccountUpdateError
import mvg.dragonmoney.app.data.models.http.Work
import mvg.dragonmoney.app.data.models.http.WorkUpdateError

sealed class AdditionalInfoModel {

    /**
     * Each subclass gives both properties an initial value; they are vars, so callers may reassign
     * them later.
     */
    abstract var itemType: AdditionalInfoModel.ItemType
    abstract var itemPosition: Long

    enum class ItemType(val value: Int) {
        REG_ADDRESS(2),
        RES_ADDRESS(3),
        WORK(5),
        BANK(6);

        companion object {
            /**
             * Scans every entry and returns null for a code that no entry has, for example 4 or 1.
             */
            fun getByValue(value: Int): ItemType? {
                for (t in values()) {
                    if (t.value == value) {
                        return t
                    }
                }
                return null
            }
        }
    }

    class AddressUiModel(
        var id: Long? = null,
        var isResidenceAddress: Boolean = true,
        var state: String? = null,
        var locality: String? = null,
        var street: String? = null,
        var addressUpdateError: AddressUpdateError? = null
    ) : AdditionalInfoModel() {

        override var itemType: ItemType = ItemType.RES_ADDRESS
        // Residence address is listed first, registration address further down
        override var itemPosition: Long = if (isResidenceAddress) 1 else 3

        var guidBpm: String? = null
        var isExpanded: Boolean = false
        var isDisabled: Boolean = false

        /**
         * Overwrites only the flag and the three address fields; id, guidBpm and any stored error
         * stay as they were, and itemPosition, computed once at construction, is not recalculated.
         */
        fun setModel(model: Address, isResidenceAddress: Boolean) {
            this.isResidenceAddress = isResidenceAddress
            state = model.state
            locality = model.locality
            street = model.street
        }

        fun setError(addressUpdateError: AddressUpdateError) {
            this.addressUpdateError = addressUpdateError
        }

        companion object {
            /**
             * True only when all three fields are equal, so two nulls count as a match; identical
             * state and street with a different locality gives false.
             */
            fun compareResAndRegAddress(resAddress: Address, regAddress: Address) =
                resAddress.state == regAddress.state && resAddress.locality == regAddress.locality && resAddress.street == regAddress.street
        }
    }

    class WorkUiModel(
        var id: Long? = null,
        var name: String? = null,
        var address: String? = null,
        var profession: String? = null,
        var wages: String? = null,
        var experience: String? = null,
        var selfEmployed: Boolean = false,
        var pensioner: Boolean = false,

        var workUpdateError: WorkUpdateError? = null
    ) : AdditionalInfoModel() {

        /**
         * Position 4 places work after the registration address (3) and before the bank account
         * (5).
         */
        override var itemPosition: Long = 4
        override var itemType: ItemType = ItemType.WORK

        var isExpanded: Boolean = false

        fun setModel(model: Work) {
            name = model.place
            address = model.address
            profession = model.profession
            wages = model.wages
            experience = model.experience
            selfEmployed = model.soleProprietor
            pensioner = model.pensioner
        }

        fun setError(workUpdateError: WorkUpdateError) {
            this.workUpdateError = workUpdateError
        }
    }

    class PayAccountUIModel(
        var id: Long? = null,
        var bank: Long? = null,
        var bankName: String? = null,
        var accountNumber: String? = null,
        var bvn: String? = null,
        var payAccountUpdateError: PayAccountUpdateError? = null
    ) : AdditionalInfoModel() {

        override var itemPosition: Long = 5

        override var itemType: ItemType = ItemType.BANK

        var isExpanded: Boolean = false

        /**
         * Unlike the other setModel methods this one also copies id; bankName stays null when bank
         * is null or when no list entry has that id.
         */
        fun setModel(model: PayAccount, bankList: List<BankModel>) {
            this.id = model.id
            this.bank = model.bank
            this.bankName = model.bank?.let { findBankNameByBankId(it, bankList) }
            this.accountNumber = model.accountNumber
            this.bvn = model.bvn
        }

        fun setError(payAccountUpdateError: PayAccountUpdateError) {
            this.payAccountUpdateError = payAccountUpdateError
        }

        private fun findBankNameByBankId(selectedBankId: Long, bankList: List<BankModel>): String? {
            // If the list holds duplicate ids, the first matching entry's name is used.
            return bankList.firstOrNull { it.id == selectedBankId }?.name
        }
    }

}
