/*
 * Retrofit declarations for loans: listing and creating them, fetching a percent for an amount and
 * a term, and reading or posting process stages.
 */
package mvg.dragonmoney.app.data.api

import mvg.dragonmoney.app.data.models.http.CreateLoanModel
import mvg.dragonmoney.app.data.models.http.CreateLoanResponseModel
import mvg.dragonmoney.app.data.models.http.LoanPercentResponse
import mvg.dragonmoney.app.data.models.http.LoansResponseModel
import mvg.dragonmoney.app.data.models.http.ProcessStageModel
import mvg.dragonmoney.app.data.models.http.UpdateStage
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface BaseLoansApi {
    @GET("loans/")
    suspend fun getLoans(): Response<List<LoansResponseModel>>

    @POST("loans/")
    suspend fun createLoan(@Body model: CreateLoanModel): Response<CreateLoanResponseModel>

    /**
     * Both values go as integer query parameters, for example loans/percent/?amount=5000&term=30.
     */
    @GET("loans/percent/")
    suspend fun getLoanPercent(
        @Query("amount") amount: Int,
        @Query("term") term: Int,
    ): Response<LoanPercentResponse>

    @GET("loans/stages/")
    suspend fun getProcessStages(): Response<List<ProcessStageModel>>

    /**
     * The Unit body means a caller learns the outcome only from the status code.
     */
    @POST("loans/stage/")
    suspend fun updateStage(@Body model: UpdateStage): Response<Unit>
}
