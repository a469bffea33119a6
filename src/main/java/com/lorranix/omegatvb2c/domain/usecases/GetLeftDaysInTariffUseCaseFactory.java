/*
 * Creates a GetLeftDaysInTariffUseCase from a tariff repository, a GetUserInfoUseCase and a
 * scheduler source. It depends on another use case as well as a repository, so resolving that
 * provider may in turn build the user info use case's own dependencies. Construction stores the
 * three providers without calling them.
 */
package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.TariffRepository;

import javax.inject.Provider;
import dagger.internal.Factory;
import schedulers.SchedulerProvider;

public final class GetLeftDaysInTariffUseCaseFactory implements Factory<GetLeftDaysInTariffUseCase> {

    private final Provider<TariffRepository> tariffRepository;

    private final Provider<GetUserInfoUseCase> userInfoUseCase;

    private final Provider<SchedulerProvider> schedulerProvider;

    public GetLeftDaysInTariffUseCaseFactory(Provider<TariffRepository> tariffRepository,
            Provider<GetUserInfoUseCase> userInfoUseCase,
            Provider<SchedulerProvider> schedulerProvider) {
        this.tariffRepository = tariffRepository;
        this.userInfoUseCase = userInfoUseCase;
        this.schedulerProvider = schedulerProvider;
    }

    public static GetLeftDaysInTariffUseCaseFactory create(Provider<TariffRepository> tariffRepository,
            Provider<GetUserInfoUseCase> userInfoUseCase,
            Provider<SchedulerProvider> schedulerProvider) {
        return new GetLeftDaysInTariffUseCaseFactory(
                tariffRepository, userInfoUseCase, schedulerProvider);
    }

    /**
     * Each call resolves the repository, then the user info use case, then the scheduler provider,
     * and returns a new use case. An exception from any provider stops the call before
     * construction.
     */
    @Override
    public GetLeftDaysInTariffUseCase get() {
        return new GetLeftDaysInTariffUseCase(
                tariffRepository.get(), userInfoUseCase.get(), schedulerProvider.get());
    }

}
