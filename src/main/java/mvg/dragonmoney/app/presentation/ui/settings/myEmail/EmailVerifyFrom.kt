/*
 * Identifies which flow opened the email screen, passed to it as a fragment argument.
 */
package mvg.dragonmoney.app.presentation.ui.settings.myEmail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class EmailVerifyFrom : Parcelable {
    SETTINGS,
    GET_MONEY,
    GET_MONEY_NOT_ACTIVE
}
