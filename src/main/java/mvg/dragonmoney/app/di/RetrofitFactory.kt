/*
 * Koin definition function that assembles the shared Retrofit instance from the OkHttpClient and
 * Json that the scope provides. The API factories in this package resolve this Retrofit, so both
 * dependencies must be defined in the same container.
 */
package mvg.dragonmoney.app.di

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object RetrofitFactory : Function2<Scope, DefinitionParameters, Retrofit> {
  override operator fun invoke(scope: Scope, it: DefinitionParameters): Retrofit {
    val builder = Retrofit.Builder()
    builder.client(scope.get<OkHttpClient>())
    // The backend.url system property overrides the default base URL, and Retrofit rejects a base
    // URL that does not end in a slash.
    builder.baseUrl(System.getProperty("backend.url", "https://backend.example/"))
    builder.addConverterFactory(
        scope.get<Json>().asConverterFactory("application/json".toMediaType()))
    return builder.build()
  }
}
