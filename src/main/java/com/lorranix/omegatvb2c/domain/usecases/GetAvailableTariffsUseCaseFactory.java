/*
 * Creates a GetAvailableTariffsUseCase from a tariff repository, a scheduler source and app
 * preferences. Construction only stores the three providers. They are resolved inside get(), so
 * each call sees whatever the providers supply at that moment.
 */
package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.TariffRepository;

import app.prefs2.AppPreferences;
import javax.inject.Provider;
import dagger.internal.Factory;
import schedulers.SchedulerProvider;

public final class GetAvailableTariffsUseCaseFactory implements Factory<GetAvailableTariffsUseCase> {

    private final Provider<TariffRepository> tariffRepository;

    private final Provider<SchedulerProvider> rxSchedulerProvider;

    private final Provider<AppPreferences> appStorage;

    public GetAvailableTariffsUseCaseFactory(Provider<TariffRepository> tariffRepository,
            Provider<SchedulerProvider> rxSchedulerProvider,
            Provider<AppPreferences> appStorage) {
        this.tariffRepository = tariffRepository;
        this.rxSchedulerProvider = rxSchedulerProvider;
        this.appStorage = appStorage;
    }

    public static GetAvailableTariffsUseCaseFactory create(Provider<TariffRepository> tariffRepository,
            Provider<SchedulerProvider> rxSchedulerProvider, Provider<AppPreferences> appStorage) {
        return new GetAvailableTariffsUseCaseFactory(tariffRepository, rxSchedulerProvider, appStorage);
    }

    /**
     * Passes the three resolved values by position, in the order repository, scheduler provider,
     * then preferences, so this order must match GetAvailableTariffsUseCase's constructor. A new
     * use case is returned on each call.
     */
    @Override
    public GetAvailableTariffsUseCase get() {
        return new GetAvailableTariffsUseCase(
                tariffRepository.get(), rxSchedulerProvider.get(), appStorage.get());
    }

}
