/*
 * Declares the loans repository contract only through BaseILoansRepository, adding no members.
 */
package mvg.dragonmoney.app.data.repository.loansRepository

interface ILoansRepository : BaseILoansRepository
