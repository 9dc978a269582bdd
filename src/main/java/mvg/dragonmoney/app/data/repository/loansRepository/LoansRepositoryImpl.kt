/*
 * Builds the loans repository by handing LoansApi to BaseLoansRepositoryImpl, with no members of
 * its own.
 */
package mvg.dragonmoney.app.data.repository.loansRepository

import mvg.dragonmoney.app.data.api.LoansApi

class LoansRepositoryImpl(
    private val api: LoansApi,
) : BaseLoansRepositoryImpl(api)
