/*
 * Turns unbind requests into repository Completables, starting either from a whole Device or from
 * only its uniq string.
 */
package com.lorranix.omegatvb2c.domain.usecases

import com.lorranix.omegatvb2c.domain.model.Device
import com.lorranix.omegatvb2c.domain.repositories.DeviceRepository
import io.reactivex.Completable

class UnbindDeviceUseCase(private val deviceRepository: DeviceRepository) {

    // Devices without a playlist URL are deactivated as devices, the rest as playlists
    fun deactivate(device: Device): Completable {
        return when {
            // Both branches pass device.uniq, and only the repository call differs.
            device.url == null -> deviceRepository.deactivateDevice(device.uniq)
            else -> deviceRepository.deactivatePlaylist(device.uniq)
        }
    }

    /**
     * Always takes the device path, since a bare uniq carries no URL to select playlist
     * deactivation.
     */
    fun deactivateByUniq(uniq: String): Completable {
        return deviceRepository.deactivateDevice(uniq)
    }



}
