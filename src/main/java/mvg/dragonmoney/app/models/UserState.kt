/*
 * Serializable login state: Logged carries an auth token, NotLogged carries nothing, and each is
 * tagged by its serial name.
 */
package mvg.dragonmoney.app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class UserState {
    @Serializable
    @SerialName("logged")
    data class Logged(val authToken: String ): UserState()

    @Serializable
    @SerialName("not-logged")
    object NotLogged : UserState()
}
