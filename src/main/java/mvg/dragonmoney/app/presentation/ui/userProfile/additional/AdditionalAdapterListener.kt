package mvg.dragonmoney.app.presentation.ui.userProfile.additional

import mvg.dragonmoney.app.models.BankModel
import mvg.dragonmoney.app.models.CityModel

/** The pickers an additional-info row opens; the fragment shows them. */
interface AdditionalAdapterListener {
    fun openCitiesDialog(completedListener: (city: CityModel) -> Unit)
    fun openDatePickerDialog(completedListener: (date: String) -> Unit)
    fun openBanksDialog(completedListener: (bank: BankModel) -> Unit)
}
