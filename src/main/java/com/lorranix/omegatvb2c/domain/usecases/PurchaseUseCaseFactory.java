/*
 * Creates a GetConnectedDevicesUseCase from a device repository and a tariff repository, both
 * stored as providers.
 */
package com.lorranix.omegatvb2c.domain.usecases;

import com.lorranix.omegatvb2c.domain.repositories.DeviceRepository;
import com.lorranix.omegatvb2c.domain.repositories.TariffRepository;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class PurchaseUseCaseFactory implements Factory<GetConnectedDevicesUseCase> {

    private final Provider<DeviceRepository> deviceRepository;

    private final Provider<TariffRepository> tariffRepository;

    public PurchaseUseCaseFactory(Provider<DeviceRepository> deviceRepository,
            Provider<TariffRepository> tariffRepository) {
        this.deviceRepository = deviceRepository;
        this.tariffRepository = tariffRepository;
    }

    public static PurchaseUseCaseFactory create(Provider<DeviceRepository> deviceRepository,
            Provider<TariffRepository> tariffRepository) {
        return new PurchaseUseCaseFactory(deviceRepository, tariffRepository);
    }

    /**
     * Resolves the device repository before the tariff repository and passes them by position, so
     * this order must match GetConnectedDevicesUseCase's constructor. Each call builds a new use
     * case.
     */
    @Override
    public GetConnectedDevicesUseCase get() {
        return new GetConnectedDevicesUseCase(deviceRepository.get(), tariffRepository.get());
    }

}
