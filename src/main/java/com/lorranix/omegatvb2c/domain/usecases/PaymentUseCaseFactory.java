/*
 * Creates an UnbindDeviceUseCase whose only dependency is a device repository. The repository
 * provider is stored at construction and resolved on each get(), which returns a new use case
 * every time.
 */
package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.DeviceRepository;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class PaymentUseCaseFactory implements Factory<UnbindDeviceUseCase> {

    private final Provider<DeviceRepository> deviceRepository;

    public PaymentUseCaseFactory(Provider<DeviceRepository> deviceRepository) {
        this.deviceRepository = deviceRepository;
    }

    public static PaymentUseCaseFactory create(Provider<DeviceRepository> deviceRepository) {
        return new PaymentUseCaseFactory(deviceRepository);
    }

    @Override
    public UnbindDeviceUseCase get() {
        return new UnbindDeviceUseCase(deviceRepository.get());
    }

}
