/*
 * Creates a TariffUseCase around a single tariff repository. The provider is stored at
 * construction, and each get() resolves it and returns a new TariffUseCase.
 */
package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.TariffRepository;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ReminderUseCaseFactory implements Factory<TariffUseCase> {

    private final Provider<TariffRepository> tariffRepository;

    public ReminderUseCaseFactory(Provider<TariffRepository> tariffRepository) {
        this.tariffRepository = tariffRepository;
    }

    /**
     * Equivalent to the constructor, with no extra checks.
     */
    public static ReminderUseCaseFactory create(Provider<TariffRepository> tariffRepository) {
        return new ReminderUseCaseFactory(tariffRepository);
    }

    @Override
    public TariffUseCase get() {
        return new TariffUseCase(tariffRepository.get());
    }

}
