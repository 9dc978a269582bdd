/*
 * Koin definition function that creates the NotificationsApi Retrofit service from the Retrofit
 * instance in the same scope, ignoring the definition parameters.
 */
package mvg.dragonmoney.app.di

import mvg.dragonmoney.app.data.api.NotificationsApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NotificationsApiFactory : Function2<Scope, DefinitionParameters, NotificationsApi> {
  override operator fun invoke(scope: Scope, it: DefinitionParameters): NotificationsApi =
      scope.get<Retrofit>().create(NotificationsApi::class.java)
}
