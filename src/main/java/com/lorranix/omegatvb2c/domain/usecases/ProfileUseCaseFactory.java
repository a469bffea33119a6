/*
 * Creates a GetActivationCodeUseCase from a device repository alone. The provider is kept
 * unresolved until get(), and every get() call constructs a new use case around whatever
 * repository the provider returns.
 */
package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.DeviceRepository;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ProfileUseCaseFactory implements Factory<GetActivationCodeUseCase> {

    private final Provider<DeviceRepository> deviceRepository;

    public ProfileUseCaseFactory(Provider<DeviceRepository> deviceRepository) {
        this.deviceRepository = deviceRepository;
    }

    public static ProfileUseCaseFactory create(Provider<DeviceRepository> deviceRepository) {
        return new ProfileUseCaseFactory(deviceRepository);
    }

    @Override
    public GetActivationCodeUseCase get() {
        return new GetActivationCodeUseCase(deviceRepository.get());
    }

}
