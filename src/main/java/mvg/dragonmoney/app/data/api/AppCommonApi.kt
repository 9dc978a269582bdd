/*
 * Retrofit declarations for the banks, cities and relationships lists and for an app update check.
 * Each is a suspending GET that returns the raw Response, so callers map the status code and body
 * themselves, as toBaseResponse does.
 */
package mvg.dragonmoney.app.data.api

import mvg.dragonmoney.app.data.models.http.BankModel
import mvg.dragonmoney.app.data.models.http.CityResponseModel
import mvg.dragonmoney.app.data.models.http.RelationshipResponseModel
import mvg.dragonmoney.app.data.models.http.UpdateAppResponse
import retrofit2.Response
import retrofit2.http.GET

interface AppCommonApi {
    @GET("banks/")
    suspend fun getBanks(): Response<List<BankModel>>

    @GET("cities/")
    suspend fun getCities(): Response<List<CityResponseModel>>

    @GET("relationships/")
    suspend fun getRelationships(): Response<List<RelationshipResponseModel>>

    @GET("app/update/")
    suspend fun checkUpdate(): Response<UpdateAppResponse>
}
