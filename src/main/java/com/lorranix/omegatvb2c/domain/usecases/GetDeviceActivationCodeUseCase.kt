/*
 * Fetches an activation code for a device from the device repository and passes the repository's
 * Single through with no mapping or threading.
 */
package com.lorranix.omegatvb2c.domain.usecases

import com.lorranix.omegatvb2c.domain.model.DeviceActivationCode
import com.lorranix.omegatvb2c.domain.repositories.DeviceRepository
import io.reactivex.Single

class GetDeviceActivationCodeUseCase(private val deviceRepository: DeviceRepository) {

    fun getActivationCode(): Single<DeviceActivationCode> {
        return deviceRepository.getActivationCodeForDevice()
    }
}
