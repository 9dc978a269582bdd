/*
 * Koin definition function that builds the AppCommonApi Retrofit service from the Retrofit
 * instance resolved in the same scope, ignoring any definition parameters.
 */
package mvg.dragonmoney.app.di

import mvg.dragonmoney.app.data.api.AppCommonApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object AppCommonApiFactory : Function2<Scope, DefinitionParameters, AppCommonApi> {
  override operator fun invoke(scope: Scope, it: DefinitionParameters): AppCommonApi =
      scope.get<Retrofit>().create(AppCommonApi::class.java)
}
