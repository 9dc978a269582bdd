/*
 * The contract for loan calls: listing the user's loans, creating one, quoting a percent for an
 * amount and a term, and reading or advancing process stages. Every call returns a BaseResponse.
 */
package mvg.dragonmoney.app.data.repository.loansRepository

import mvg.dragonmoney.app.data.BaseResponse
import mvg.dragonmoney.app.data.models.http.CreateLoanError
import mvg.dragonmoney.app.data.models.http.CreateLoanModel
import mvg.dragonmoney.app.data.models.http.CreateLoanResponseModel
import mvg.dragonmoney.app.data.models.http.LoanPercentResponse
import mvg.dragonmoney.app.data.models.http.LoansResponseModel
import mvg.dragonmoney.app.data.models.http.MessageResponse
import mvg.dragonmoney.app.data.models.http.ProcessStageModel
import mvg.dragonmoney.app.data.models.http.UpdateStage

interface BaseILoansRepository {
    suspend fun getLoans(): BaseResponse<List<LoansResponseModel>, MessageResponse>
    suspend fun createLoan(model: CreateLoanModel): BaseResponse<CreateLoanResponseModel, CreateLoanError>
    /**
     * amount and term reach the API as given, with no range check at this layer.
     */
    suspend fun getLoanPercent(amount: Int, term: Int): BaseResponse<LoanPercentResponse, MessageResponse>
    suspend fun getProcessStages(): BaseResponse<List<ProcessStageModel>, MessageResponse>
    /**
     * A success carries no body beyond Unit.
     */
    suspend fun updateStage(model: UpdateStage): BaseResponse<Unit, MessageResponse>
}
