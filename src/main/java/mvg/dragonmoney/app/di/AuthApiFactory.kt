/*
 * Koin definition function that creates the AuthApi Retrofit service from the scope's Retrofit
 * instance, ignoring the definition parameters.
 */
package mvg.dragonmoney.app.di

import mvg.dragonmoney.app.data.api.AuthApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object AuthApiFactory : Function2<Scope, DefinitionParameters, AuthApi> {
  override operator fun invoke(scope: Scope, it: DefinitionParameters): AuthApi =
      scope.get<Retrofit>().create(AuthApi::class.java)
}
