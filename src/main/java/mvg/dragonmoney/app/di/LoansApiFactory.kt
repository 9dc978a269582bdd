/*
 * Koin definition function that creates the LoansApi Retrofit service from the scope's Retrofit
 * instance, ignoring the definition parameters.
 */
package mvg.dragonmoney.app.di

import mvg.dragonmoney.app.data.api.LoansApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object LoansApiFactory : Function2<Scope, DefinitionParameters, LoansApi> {
  override operator fun invoke(scope: Scope, it: DefinitionParameters): LoansApi =
      scope.get<Retrofit>().create(LoansApi::class.java)
}
