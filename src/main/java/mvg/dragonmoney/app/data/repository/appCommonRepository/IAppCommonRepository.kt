/*
 * The contract for reference data: each list has a load call that returns the raw server models
 * and a cache call that returns app models built from stored rows.
 */
package mvg.dragonmoney.app.data.repository.appCommonRepository

import mvg.dragonmoney.app.data.BaseResponse
import mvg.dragonmoney.app.data.models.http.CityResponseModel
import mvg.dragonmoney.app.data.models.http.MessageResponse
import mvg.dragonmoney.app.data.models.http.RelationshipResponseModel
import mvg.dragonmoney.app.data.models.http.UpdateAppResponse
import mvg.dragonmoney.app.models.BankModel
import mvg.dragonmoney.app.models.CityModel
import mvg.dragonmoney.app.models.RelationshipModel
import mvg.dragonmoney.app.data.models.http.BankModel as BankResponseModel

/**
 * The load* calls fetch a list and replace its cache; the *FromCache calls read the cache.
 */
interface IAppCommonRepository {
    suspend fun loadBanks(): BaseResponse<List<BankResponseModel>, MessageResponse>
    suspend fun loadCities(): BaseResponse<List<CityResponseModel>, MessageResponse>
    suspend fun loadRelationships(): BaseResponse<List<RelationshipResponseModel>, MessageResponse>
    /**
     * Only a server round trip; its result is not cached.
     */
    suspend fun checkUpdate(): BaseResponse<UpdateAppResponse, MessageResponse>
    /**
     * Reads local rows only, so the result reflects whatever the last successful loadBanks stored.
     */
    suspend fun getBanksFromCache(): List<BankModel>
    suspend fun getCitiesFromCache(): List<CityModel>
    suspend fun getRelationshipsFromCache(): List<RelationshipModel>
}
