/*
 * Fetches the current tariff and the connected device list, then merges them into one value that
 * holds the list plus the tariff's bound-device count and device limit.
 */
package com.lorranix.omegatvb2c.domain.usecases

import com.lorranix.omegatvb2c.domain.model.Device
import com.lorranix.omegatvb2c.domain.model.Tariff
import com.lorranix.omegatvb2c.domain.repositories.DeviceRepository
import com.lorranix.omegatvb2c.domain.repositories.TariffRepository
import io.reactivex.Single

class GetConnectedDevicesUseCase(private val deviceRepository: DeviceRepository,
                                 private val tariffRepository: TariffRepository){

    /**
     * The current and maxCount values are copied from the tariff, not counted from devices, so
     * current is not derived from devices.size.
     */
    data class ConnectedDevices(val devices: List<Device>, val current: Int, val maxCount: Int)

    private fun toConnectedDevices(tariff: Tariff, devices: List<Device>): ConnectedDevices {
        return ConnectedDevices(devices, tariff.currentCountBoundDevices, tariff.maxCountDevices)
    }

    // Combines the current tariff's device limits with the list of connected devices
    fun getConnectedDevicesInfo(): Single<ConnectedDevices> {
        // zip emits once both Singles succeed; if either one errors, the result errors and no
        // ConnectedDevices is built.
        return Single.zip(
            tariffRepository.getCurrentTariff(),
            deviceRepository.getConnectedDevices()
        ) { t1: Tariff, t2: List<Device> -> toConnectedDevices(t1, t2) }
    }

}
