package com.lorranix.omegatvb2c.domain.usecases

import com.lorranix.omegatvb2c.domain.model.DeviceActivationCode
import com.lorranix.omegatvb2c.domain.repositories.DeviceRepository
import gc.t_2

class GetDeviceActivationCodeUseCase(private val deviceRepository: DeviceRepository) {

    /**
     * Takes no arguments, so which device the code belongs to is left to the repository.
     */
    fun getActivationCode(): t_2<DeviceActivationCode> {
        return deviceRepository.getActivationCodeForDevice()
    }
}
