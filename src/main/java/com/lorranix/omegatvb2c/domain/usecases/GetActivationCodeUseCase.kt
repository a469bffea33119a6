package com.lorranix.omegatvb2c.domain.usecases

import com.lorranix.omegatvb2c.domain.model.DeviceActivationCode
import com.lorranix.omegatvb2c.domain.repositories.DeviceRepository
import io.reactivex.Single

/**
 * The code (and customer id) with which another device can be bound to the signed-in account.
 */
class GetActivationCodeUseCase(private val deviceRepository: DeviceRepository) {

    fun getActivationCode(): Single<DeviceActivationCode> = deviceRepository.getActivationCodeForDevice()
}
