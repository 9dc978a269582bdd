/*
 * Koin definition function that creates the UserApi Retrofit service from the scope's Retrofit
 * instance, ignoring the definition parameters.
 */
package mvg.dragonmoney.app.di

import mvg.dragonmoney.app.data.api.UserApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object UserApiFactory : Function2<Scope, DefinitionParameters, UserApi> {
  override operator fun invoke(scope: Scope, it: DefinitionParameters): UserApi =
      scope.get<Retrofit>().create(UserApi::class.java)
}
