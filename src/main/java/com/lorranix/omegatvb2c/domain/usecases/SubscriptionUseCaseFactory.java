/*
 * Creates an AddDeviceCommentUseCase from a device repository provider. The provider is stored at
 * construction and resolved only when get() runs. Each call returns a new use case built on
 * whatever repository the provider supplies.
 */
package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.DeviceRepository;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class SubscriptionUseCaseFactory implements Factory<AddDeviceCommentUseCase> {

    private final Provider<DeviceRepository> deviceRepository;

    public SubscriptionUseCaseFactory(Provider<DeviceRepository> deviceRepository) {
        this.deviceRepository = deviceRepository;
    }

    public static SubscriptionUseCaseFactory create(Provider<DeviceRepository> deviceRepository) {
        return new SubscriptionUseCaseFactory(deviceRepository);
    }

    @Override
    public AddDeviceCommentUseCase get() {
        return new AddDeviceCommentUseCase(deviceRepository.get());
    }

}
