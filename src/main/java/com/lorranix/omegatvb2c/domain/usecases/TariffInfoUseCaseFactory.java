/*
 * Creates a SetPromocodeUseCase from a tariff repository, a GetUserInfoUseCase and a scheduler
 * source. Construction stores the three providers, and the static create method does the same with
 * no extra checks.
 */
package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.TariffRepository;

import javax.inject.Provider;
import dagger.internal.Factory;
import schedulers.SchedulerProvider;

public final class TariffInfoUseCaseFactory implements Factory<SetPromocodeUseCase> {

    private final Provider<TariffRepository> tariffRepository;

    private final Provider<GetUserInfoUseCase> getUserInfoUseCase;

    private final Provider<SchedulerProvider> schedulerProvider;

    public TariffInfoUseCaseFactory(Provider<TariffRepository> tariffRepository,
            Provider<GetUserInfoUseCase> getUserInfoUseCase,
            Provider<SchedulerProvider> schedulerProvider) {
        this.tariffRepository = tariffRepository;
        this.getUserInfoUseCase = getUserInfoUseCase;
        this.schedulerProvider = schedulerProvider;
    }

    public static TariffInfoUseCaseFactory create(Provider<TariffRepository> tariffRepository,
            Provider<GetUserInfoUseCase> getUserInfoUseCase,
            Provider<SchedulerProvider> schedulerProvider) {
        return new TariffInfoUseCaseFactory(
                tariffRepository, getUserInfoUseCase, schedulerProvider);
    }

    /**
     * Resolves the providers left to right, in the order repository, user info use case, then
     * scheduler provider, and passes them by position, so this order must match
     * SetPromocodeUseCase's constructor. Each call yields a new instance.
     */
    @Override
    public SetPromocodeUseCase get() {
        return new SetPromocodeUseCase(
                tariffRepository.get(), getUserInfoUseCase.get(), schedulerProvider.get());
    }

}
