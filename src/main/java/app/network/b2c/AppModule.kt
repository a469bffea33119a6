package app.network.b2c

import api.ApiService
import app.context.factory.ContextService
import app.session.SessionInterceptor
import app.session.SessionManager2
import com.lorranix.omegatvb2c.data.repository.DeviceRepositoryImpl
import com.lorranix.omegatvb2c.data.repository.ProfileRepositoryImpl
import com.lorranix.omegatvb2c.data.repository.SubscriptionRepositoryImpl
import com.lorranix.omegatvb2c.data.repository.TariffRepositoryImpl
import com.lorranix.omegatvb2c.domain.repositories.AuthRepository
import com.lorranix.omegatvb2c.domain.repositories.DeviceRepository
import com.lorranix.omegatvb2c.domain.repositories.PaymentRepository
import com.lorranix.omegatvb2c.domain.repositories.TariffRepository
import com.lorranix.omegatvb2c.domain.repositories.UserProfileRepository
import schedulers.SchedulerProvider

/**
 * The B2C repositories over the signed-in account's API (ApiService), and the interceptor that puts
 * the account's session on its requests. Each repository re-authorizes through AuthRepository when
 * the session has run out.
 */
class AppModule {

    fun provideSessionInterceptor(sessionManager: SessionManager2): SessionInterceptor =
        SessionInterceptor(sessionManager)

    fun provideDeviceRepository(
        sessionManager: SessionManager2,
        authRepository: AuthRepository,
        apiService: ApiService,
        schedulerProvider: SchedulerProvider
    ): DeviceRepository = DeviceRepositoryImpl(sessionManager, authRepository, apiService, schedulerProvider)

    fun providePaymentRepository(
        sessionManager: SessionManager2,
        authRepository: AuthRepository,
        apiService: ApiService,
        schedulerProvider: SchedulerProvider
    ): PaymentRepository = SubscriptionRepositoryImpl(sessionManager, authRepository, apiService, schedulerProvider)

    fun provideTariffRepository(
        sessionManager: SessionManager2,
        authRepository: AuthRepository,
        apiService: ApiService,
        schedulerProvider: SchedulerProvider,
        contextService: ContextService
    ): TariffRepository =
        TariffRepositoryImpl(sessionManager, authRepository, apiService, contextService, schedulerProvider)

    fun provideUserProfileRepository(
        apiService: ApiService,
        schedulerProvider: SchedulerProvider,
        authRepository: AuthRepository,
        sessionManager: SessionManager2
    ): UserProfileRepository = ProfileRepositoryImpl(apiService, schedulerProvider, authRepository, sessionManager)
}
