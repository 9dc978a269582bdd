/*
 * Passes each loan call straight to BaseLoansApi and converts the reply into a BaseResponse.
 * createLoan decodes failures as CreateLoanError and every other call as MessageResponse. Nothing
 * is cached or stored locally.
 */
package mvg.dragonmoney.app.data.repository.loansRepository

import mvg.dragonmoney.app.data.api.BaseLoansApi
import mvg.dragonmoney.app.data.models.http.CreateLoanError
import mvg.dragonmoney.app.data.models.http.CreateLoanModel
import mvg.dragonmoney.app.data.models.http.MessageResponse
import mvg.dragonmoney.app.data.models.http.UpdateStage
import mvg.dragonmoney.app.data.toBaseResponse

/**
 * Implements ILoansRepository (not only its base) so that LoansRepositoryImpl binds as one.
 */
open class BaseLoansRepositoryImpl(
    private val api: BaseLoansApi,
) : ILoansRepository {

    override suspend fun getLoans() = api.getLoans().toBaseResponse<_, MessageResponse>()

    override suspend fun createLoan(model: CreateLoanModel) = api.createLoan(model).toBaseResponse<_, CreateLoanError>()

    /**
     * Neither argument is checked or adjusted before the request.
     */
    override suspend fun getLoanPercent(amount: Int, term: Int) =
        api.getLoanPercent(amount, term).toBaseResponse<_, MessageResponse>()

    override suspend fun getProcessStages() = api.getProcessStages().toBaseResponse<_, MessageResponse>()

    override suspend fun updateStage(model: UpdateStage) = api.updateStage(model).toBaseResponse<_, MessageResponse>()
}
