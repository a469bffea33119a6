package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.PaymentRepository;
import com.lorranix.omegatvb2c.domain.repositories.TariffRepository;

import javax.inject.Provider;
import dagger.internal.Factory;
import schedulers.SchedulerProvider;

/**
 * Produces SubscriptionUseCase from two repositories, a scheduler source and
 * GetAvailableTariffsUseCase. Providers stay unresolved until get().
 */
public final class AvailableTariffsViewModelFactory implements Factory<SubscriptionUseCase> {

    private final Provider<PaymentRepository> paymentRepository;

    private final Provider<TariffRepository> tariffRepository;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<GetAvailableTariffsUseCase> getAvailableTariffsUseCase;

    public AvailableTariffsViewModelFactory(Provider<PaymentRepository> paymentRepository,
            Provider<TariffRepository> tariffRepository,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<GetAvailableTariffsUseCase> getAvailableTariffsUseCase) {
        this.paymentRepository = paymentRepository;
        this.tariffRepository = tariffRepository;
        this.schedulerProvider = schedulerProvider;
        this.getAvailableTariffsUseCase = getAvailableTariffsUseCase;
    }

    public static AvailableTariffsViewModelFactory create(
            Provider<PaymentRepository> paymentRepository,
            Provider<TariffRepository> tariffRepository,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<GetAvailableTariffsUseCase> getAvailableTariffsUseCase) {
        return new AvailableTariffsViewModelFactory(
                paymentRepository, tariffRepository, schedulerProvider, getAvailableTariffsUseCase);
    }

    /**
     * Resolves all four providers in argument order on every call and returns a new use case each
     * time. Order must match SubscriptionUseCase's constructor; the four types differ, so a
     * swap fails to compile.
     */
    @Override
    public SubscriptionUseCase get() {
        return new SubscriptionUseCase(
                paymentRepository.get(),
                tariffRepository.get(),
                schedulerProvider.get(),
                getAvailableTariffsUseCase.get());
    }

}
