/*
 * Adds no members, so the loans API is exactly what BaseLoansApi declares.
 */
package mvg.dragonmoney.app.data.api

interface LoansApi : BaseLoansApi
