package com.lorranix.omegatvb2c.domain.usecases

import com.lorranix.omegatvb2c.domain.model.Device
import com.lorranix.omegatvb2c.domain.repositories.DeviceRepository
import gc.a_2

class UnbindDeviceUseCase(private val deviceRepository: DeviceRepository) {

    // Devices without a playlist URL are deactivated as devices, the rest as playlists
    fun deactivate(device: Device): a_2 {
        return when {
            device.url == null -> deviceRepository.deactivateDevice(device.uniq)
            else -> deviceRepository.deactivatePlaylist(device.uniq)
        }
    }

    /**
     * Always deactivates as a device, whatever the url is; deactivate(device) is what routes to
     * deactivatePlaylist.
     */
    fun deactivateByUniq(uniq: String): a_2 {
        return deviceRepository.deactivateDevice(uniq)
    }



}
