/*
 * Loads the user's loans and the phrases their rows need. The two arrive separately: getLoans
 * posts the list, while getPhrases posts a phrase map with the currency symbol and then posts
 * again the list it already holds. Whichever finishes last, the screen ends up with both.
 */
package mvg.dragonmoney.app.presentation.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import mvg.dragonmoney.app.data.BaseResponse
import mvg.dragonmoney.app.data.models.http.LoansResponseModel
import mvg.dragonmoney.app.data.repository.loansRepository.ILoansRepository
import mvg.dragonmoney.app.presentation.root.BaseViewModel

class MyLoansViewModel(private val repository: ILoansRepository) : BaseViewModel() {

    val myLoansLiveData = MutableLiveData<List<LoansResponseModel>>()

    /**
     * The loan rows' phrases with the currency symbol setting.
     */
    val loanPhrasesLiveData = MutableLiveData<HashMap<String, String>>()

    fun getLoans() {
        viewModelScope.execute({
            when (val response = repository.getLoans()) {
                is BaseResponse.Success -> myLoansLiveData.value = response.data
                is BaseResponse.Error -> handleError(response)
                is BaseResponse.ErrorData -> handleFieldError(response)
            }
        })
    }

    /**
     * Each loan phrases emission makes the screen build a new list adapter, so the loans are
     * posted again after it.
     */
    fun getPhrases() {
        // The title phrase goes through the base getPhrases; the row phrases are fetched
        // synchronously here so the settings can be merged into the same map.
        getPhrases(listOf("homepage"))
        viewModelScope.execute({
            loanPhrasesLiveData.value = getPhrasesSync(
                listOf(
                    "you_don't_have_any_loans_to_show",
                    "status",
                    "received_amount",
                    "current_debt",
                    "payment_term",
                    "you_return",
                    "paid_amount",
                    "loan_amount",
                    "penalty"
                )
            ).apply { putAll(getSettingsSync(listOf("currency_symbol"))) }
            // Setting the same list again reaches the observers once more; if the loans have not
            // loaded yet, nothing is posted.
            myLoansLiveData.value?.let { myLoansLiveData.value = it }
        }, false)
    }
}
