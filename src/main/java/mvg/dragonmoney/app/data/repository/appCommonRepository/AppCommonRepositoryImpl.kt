/*
 * Syncs banks, cities and relationships between the API and the local database. Each load call
 * fetches a list, wraps the reply as a BaseResponse with a MessageResponse error, and on success
 * replaces that list's rows.
 */
package mvg.dragonmoney.app.data.repository.appCommonRepository

import kotlinx.coroutines.flow.first
import mvg.dragonmoney.app.data.api.AppCommonApi
import mvg.dragonmoney.app.data.dao.appDb.AppCommonDao
import mvg.dragonmoney.app.data.models.http.MessageResponse
import mvg.dragonmoney.app.data.onSuccess
import mvg.dragonmoney.app.data.toBaseResponse

class AppCommonRepositoryImpl(
    private val api: AppCommonApi,
    private val dao: AppCommonDao,
) : IAppCommonRepository {

    /**
     * The old rows are deleted only inside onSuccess, so a failed fetch leaves them in place; the
     * response itself is returned unchanged.
     */
    override suspend fun loadBanks() = api.getBanks().toBaseResponse<_, MessageResponse>().onSuccess { list ->
        dao.deleteAllBanks()
        dao.insertBanks(list.map { it.toEntity() })
    }

    override suspend fun loadCities() = api.getCities().toBaseResponse<_, MessageResponse>().onSuccess { list ->
        dao.deleteAllCities()
        dao.insertCities(list.map { it.toEntity() })
    }

    override suspend fun loadRelationships() = api.getRelationships().toBaseResponse<_, MessageResponse>().onSuccess { list ->
        dao.deleteAllRelationships()
        dao.insertRelationships(list.map { it.toEntity() })
    }

    override suspend fun checkUpdate() = api.checkUpdate().toBaseResponse<_, MessageResponse>()

    /**
     * first() takes a single snapshot of the observed rows and keeps no subscription.
     */
    override suspend fun getBanksFromCache() = dao.getBanks().first().map { it.toModel() }

    override suspend fun getCitiesFromCache() = dao.getCities().first().map { it.toModel() }

    override suspend fun getRelationshipsFromCache() = dao.getRelationships().first().map { it.toModel() }
}
