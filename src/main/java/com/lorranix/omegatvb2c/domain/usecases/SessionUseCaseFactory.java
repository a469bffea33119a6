/*
 * Creates a CheckPaymentUseCase from a tariff repository and a scheduler source.
 */
package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.TariffRepository;

import javax.inject.Provider;
import dagger.internal.Factory;
import schedulers.SchedulerProvider;

public final class SessionUseCaseFactory implements Factory<CheckPaymentUseCase> {

    private final Provider<TariffRepository> tariffRepository;

    private final Provider<SchedulerProvider> schedulerProvider;

    /**
     * Only stores the two providers; nothing is resolved until get() runs.
     */
    public SessionUseCaseFactory(Provider<TariffRepository> tariffRepository,
            Provider<SchedulerProvider> schedulerProvider) {
        this.tariffRepository = tariffRepository;
        this.schedulerProvider = schedulerProvider;
    }

    public static SessionUseCaseFactory create(Provider<TariffRepository> tariffRepository,
            Provider<SchedulerProvider> schedulerProvider) {
        return new SessionUseCaseFactory(tariffRepository, schedulerProvider);
    }

    /**
     * Resolves both providers in argument order on every call and wraps the results in a new
     * CheckPaymentUseCase. The order must match that class's constructor.
     */
    @Override
    public CheckPaymentUseCase get() {
        return new CheckPaymentUseCase(tariffRepository.get(), schedulerProvider.get());
    }

}
