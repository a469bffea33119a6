/*
 * Creates a ChangeTariffUseCase from a tariff repository and a scheduler source, both held as
 * providers until get() runs.
 */
package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.TariffRepository;

import javax.inject.Provider;
import dagger.internal.Factory;
import schedulers.SchedulerProvider;

public final class ChangeTariffUseCaseFactory implements Factory<ChangeTariffUseCase> {

    private final Provider<TariffRepository> tariffRepository;

    private final Provider<SchedulerProvider> rxSchedulerProvider;

    public ChangeTariffUseCaseFactory(Provider<TariffRepository> tariffRepository,
            Provider<SchedulerProvider> rxSchedulerProvider) {
        this.tariffRepository = tariffRepository;
        this.rxSchedulerProvider = rxSchedulerProvider;
    }

    public static ChangeTariffUseCaseFactory create(Provider<TariffRepository> tariffRepository,
            Provider<SchedulerProvider> rxSchedulerProvider) {
        return new ChangeTariffUseCaseFactory(tariffRepository, rxSchedulerProvider);
    }

    /**
     * Resolves the tariff repository first and the scheduler provider second, because Java
     * evaluates arguments left to right, then returns a fresh use case. This factory keeps no
     * instance between calls, and an exception from either provider stops construction.
     */
    @Override
    public ChangeTariffUseCase get() {
        return new ChangeTariffUseCase(tariffRepository.get(), rxSchedulerProvider.get());
    }

}
