/*
 * Passes a request to attach comment text to a device straight to the device repository and
 * returns the repository's Single of the created comment unchanged.
 */
package com.lorranix.omegatvb2c.domain.usecases

import com.lorranix.omegatvb2c.domain.model.Device
import com.lorranix.omegatvb2c.domain.model.DeviceComment
import com.lorranix.omegatvb2c.domain.repositories.DeviceRepository
import io.reactivex.Single

class AddDeviceCommentUseCase(private val deviceRepository: DeviceRepository) {

    fun addComment(device: Device, comment: String): Single<DeviceComment> {
        return deviceRepository.addDeviceComment(device, comment)
    }
}
