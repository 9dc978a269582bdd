/*
 * Declares one Koin module that wires the app's object graph: an OkHttp client and the API
 * objects, two Room databases and their DAOs, repositories bound to their interfaces, and the
 * screens' view models. Each single is created on first request and then shared. The provider is a
 * factory, so each injection gets a new instance. Each get() is resolved by the type of the
 * constructor parameter it fills.
 */
package mvg.dragonmoney.app.di

import androidx.room.Room
import mvg.dragonmoney.app.data.PhrasesAndSettingsProvider
import mvg.dragonmoney.app.data.dao.appDb.AppDatabase
import mvg.dragonmoney.app.data.dao.phrasesDb.PhrasesDatabase
import mvg.dragonmoney.app.data.errorJson
import mvg.dragonmoney.app.data.repository.appCommonRepository.AppCommonRepositoryImpl
import mvg.dragonmoney.app.data.repository.appCommonRepository.IAppCommonRepository
import mvg.dragonmoney.app.data.repository.authRepository.AuthRepositoryImpl
import mvg.dragonmoney.app.data.repository.authRepository.IAuthRepository
import mvg.dragonmoney.app.data.repository.loansRepository.ILoansRepository
import mvg.dragonmoney.app.data.repository.loansRepository.LoansRepositoryImpl
import mvg.dragonmoney.app.data.repository.localizationRepository.ILocalizationAndSettingsRepository
import mvg.dragonmoney.app.data.repository.localizationRepository.LocalizationAndSettingsRepositoryImpl
import mvg.dragonmoney.app.data.repository.notificationsRepository.INotificationsRepository
import mvg.dragonmoney.app.data.repository.notificationsRepository.NotificationsRepositoryImpl
import mvg.dragonmoney.app.data.repository.userRepository.IUserRepository
import mvg.dragonmoney.app.data.repository.userRepository.UserRepositoryImpl
import mvg.dragonmoney.app.models.UserState
import mvg.dragonmoney.app.shared.DataStoreUtils
import okhttp3.OkHttpClient
import mvg.dragonmoney.app.presentation.viewModels.AuthActivityViewModel
import mvg.dragonmoney.app.presentation.viewModels.AuthViewModel
import mvg.dragonmoney.app.presentation.viewModels.ChangePasswordViewModel
import mvg.dragonmoney.app.presentation.viewModels.ContactsViewModel
import mvg.dragonmoney.app.presentation.viewModels.ContactsWarningViewModel
import mvg.dragonmoney.app.presentation.viewModels.CoreViewModel
import mvg.dragonmoney.app.presentation.viewModels.CreateLoanViewModel
import mvg.dragonmoney.app.presentation.viewModels.LanguageViewModel
import mvg.dragonmoney.app.presentation.viewModels.LogOutDialogViewModel
import mvg.dragonmoney.app.presentation.viewModels.MainViewModel
import mvg.dragonmoney.app.presentation.viewModels.MyCardsViewModel
import mvg.dragonmoney.app.presentation.viewModels.MyEmailViewModel
import mvg.dragonmoney.app.presentation.viewModels.MyLoansViewModel
import mvg.dragonmoney.app.presentation.viewModels.MyPhotoViewModel
import mvg.dragonmoney.app.presentation.viewModels.NetworkStatusViewModel
import mvg.dragonmoney.app.presentation.viewModels.NotificationCenterViewModel
import mvg.dragonmoney.app.presentation.viewModels.PhoneViewModel
import mvg.dragonmoney.app.presentation.viewModels.SettingsViewModel
import mvg.dragonmoney.app.presentation.viewModels.UpdateAppDialogViewModel
import mvg.dragonmoney.app.presentation.viewModels.UpdateAppViewModel
import mvg.dragonmoney.app.presentation.viewModels.UserProfileViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin must be started with androidContext set, because the database and contacts entries call
 * androidContext() when they are first resolved.
 */
val dataModule = module {
    single { errorJson }
    // Every request carries "Authorization: Token <token>" while a session is stored.
    single {
        // The interceptor reads the user state on each request, not when the client is built, so
        // one shared client follows login and logout without being rebuilt. header() replaces any
        // Authorization header the request already has instead of adding a second one.
        OkHttpClient.Builder().addInterceptor { chain ->
            val state = DataStoreUtils.getUserState()
            chain.proceed(
                if (state is UserState.Logged) {
                    chain.request().newBuilder().header("Authorization", "Token ${state.authToken}").build()
                } else {
                    chain.request()
                }
            )
        }.build()
    }
    // Each definition is a function object declared outside this block. Koin calls it on the first
    // request for its return type and keeps the result.
    single(definition = RetrofitFactory)
    single(definition = AuthApiFactory)
    single(definition = UserApiFactory)
    single(definition = LoansApiFactory)
    single(definition = AppCommonApiFactory)
    single(definition = LocalizationAndSettingsApiFactory)
    single(definition = NotificationsApiFactory)

    // Two separate database files. As singles, each is built once, and the DAOs below come from
    // these same instances.
    single { Room.databaseBuilder(androidContext(), AppDatabase::class.java, "app_common.db").build() }
    single { Room.databaseBuilder(androidContext(), PhrasesDatabase::class.java, "phrases.db").build() }
    single { get<AppDatabase>().appCommonDao() }
    single { get<PhrasesDatabase>().phrasesDao() }
    single { get<PhrasesDatabase>().settingsDao() }
    // Each injection builds a new provider; its two arguments resolve to whichever definitions
    // match its constructor's parameter types.
    factory { PhrasesAndSettingsProvider(get(), get()) }

    // Each repository is registered only under its interface type, so asking Koin for an Impl
    // class directly fails with no definition found.
    single<IUserRepository> { UserRepositoryImpl(get()) }
    single<IAuthRepository> { AuthRepositoryImpl(get(), get()) }
    single<ILoansRepository> { LoansRepositoryImpl(get()) }
    // The four get() calls resolve by the constructor's parameter types; if two parameters share a
    // type, they receive the same instance.
    single<ILocalizationAndSettingsRepository> { LocalizationAndSettingsRepositoryImpl(get(), get(), get(), get()) }
    single<INotificationsRepository> { NotificationsRepositoryImpl(get()) }
    single<IAppCommonRepository> { AppCommonRepositoryImpl(get(), get()) }

    // view models
    viewModel { AuthViewModel(get(), get()) }
    // Each viewModel entry gives one instance per ViewModelStoreOwner. The instance is reused
    // across configuration changes of that owner and cleared with it.
    viewModel { AuthActivityViewModel() }
    viewModel { CoreViewModel(get(), get()) }
    viewModel { MainViewModel(get(), get(), get()) }
    viewModel { CreateLoanViewModel(get()) }
    viewModel { PhoneViewModel(get()) }
    viewModel { MyEmailViewModel() }
    viewModel { ChangePasswordViewModel() }
    viewModel { SettingsViewModel(get(), get()) }
    viewModel { LanguageViewModel(get()) }
    viewModel { LogOutDialogViewModel() }
    viewModel { NetworkStatusViewModel() }
    viewModel { UpdateAppViewModel(get()) }
    viewModel { UpdateAppDialogViewModel() }
    viewModel { UserProfileViewModel(get()) }
    viewModel { MyPhotoViewModel() }
    // Takes the content resolver straight from the Android context rather than from the graph.
    viewModel { ContactsViewModel(androidContext().contentResolver) }
    viewModel { ContactsWarningViewModel() }
    viewModel { MyLoansViewModel(get()) }
    viewModel { MyCardsViewModel() }
    viewModel { NotificationCenterViewModel(get()) }
}
