package mvg.dragonmoney.app.data.models.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**

Класс представляет модель активации телефона.
@property emailOrPhone Электронная почта или номер телефона пользователя.
@property type Тип аутентификации. AuthType описывает класс возможных типов аутентификации.
@property useToken Признак использования токена. */ @Serializable data class PhoneActivationModel( @SerialName("email_or_phone") var emailOrPhone: String? = null, var type: AuthType? = null, @SerialName("use_token") var useToken: Boolean? = null )
