/*
 * Declares device management calls: listing connected devices, deactivating a device or playlist
 * by uniq as a Completable, fetching an activation code and attaching a comment to a device.
 */
package com.lorranix.omegatvb2c.domain.repositories

import com.lorranix.omegatvb2c.domain.model.Device
import com.lorranix.omegatvb2c.domain.model.DeviceActivationCode
import com.lorranix.omegatvb2c.domain.model.DeviceComment
import io.reactivex.Completable
import io.reactivex.Single

interface DeviceRepository {
    fun getConnectedDevices(): Single<List<Device>>
    fun deactivateDevice(uniq: String): Completable
    fun deactivatePlaylist(uniq: String): Completable
    fun getActivationCodeForDevice(): Single<DeviceActivationCode>
    fun addDeviceComment(device: Device, comment: String): Single<DeviceComment>
}
