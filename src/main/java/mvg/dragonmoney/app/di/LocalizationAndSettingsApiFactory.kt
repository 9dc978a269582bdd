/*
 * Koin definition function that creates the LocalizationAndSettingsApi Retrofit service from the
 * Retrofit instance in the same scope, ignoring the definition parameters.
 */
package mvg.dragonmoney.app.di

import mvg.dragonmoney.app.data.api.LocalizationAndSettingsApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object LocalizationAndSettingsApiFactory : Function2<Scope, DefinitionParameters, LocalizationAndSettingsApi> {
  override operator fun invoke(scope: Scope, it: DefinitionParameters): LocalizationAndSettingsApi =
      scope.get<Retrofit>().create(LocalizationAndSettingsApi::class.java)
}
