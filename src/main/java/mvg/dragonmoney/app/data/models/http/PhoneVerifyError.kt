package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.Serializable

/**Класс ошибки при верификации телефона.
* Берет в себя список кодов ошибок для подтвержения телефона.
* @param code список кодов
*/
@Serializable
data class PhoneVerifyError(var code: List<String>? = null)
