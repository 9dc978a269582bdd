/*
 * Names which of email and phone a user has active.
 */
package mvg.dragonmoney.app.presentation.ui.create_loan

enum class ActiveUserType {
    EMAIL,
    PHONE,
    BOTH,
    NONE
}
