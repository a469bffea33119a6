/*
 * Device-management repository. Every method except addDeviceComment wraps its service Single in
 * authenticateSingle, which it inherits from BaseRepository; that base is built with the session
 * manager and the auth repository. Each request runs on the background scheduler. The result is
 * then either dropped to a Completable or mapped to a domain model.
 */
package com.lorranix.omegatvb2c.data.repository

import app.session.SessionManager2
import com.lorranix.omegatvb2c.domain.model.Device
import com.lorranix.omegatvb2c.domain.model.DeviceActivationCode
import com.lorranix.omegatvb2c.domain.model.DeviceComment
import com.lorranix.omegatvb2c.domain.repositories.AuthRepository
import com.lorranix.omegatvb2c.domain.repositories.BaseRepository
import com.lorranix.omegatvb2c.domain.repositories.DeviceRepository
import com.lorranix.omegatvb2c.data.api.response.toDevicesList
import io.reactivex.Completable
import io.reactivex.Single
import api.ApiService
import schedulers.SchedulerProvider

class DeviceRepositoryImpl(
        b2CSessionManager: SessionManager2,
        authRepository: AuthRepository,
        private val apiB2CService: ApiService,
        private val rxSchedulerProvider: SchedulerProvider
) : BaseRepository(b2CSessionManager, authRepository), DeviceRepository {

    /**
     * ignoreElement discards the response body, so callers learn only whether the call succeeded
     * or failed.
     */
    override fun deactivateDevice(uniq: String): Completable {
        return authenticateSingle(apiB2CService.deactivateDevice(uniq))
                .subscribeOn(rxSchedulerProvider.backgroundThread())
                .ignoreElement()
    }

    override fun deactivatePlaylist(uniq: String): Completable {
        return authenticateSingle(apiB2CService.deactivatePlaylist(uniq))
                .subscribeOn(rxSchedulerProvider.backgroundThread())
                .ignoreElement()
    }

    /**
     * Only code and customerId are copied from the response into the domain object.
     */
    override fun getActivationCodeForDevice(): Single<DeviceActivationCode> {
        return authenticateSingle(apiB2CService.getActivationCodeForDevice())
                .subscribeOn(rxSchedulerProvider.backgroundThread())
                .map { resp -> DeviceActivationCode(resp.code, resp.customerId) }
    }

    /**
     * toDevicesList converts the whole response into a list of domain Device objects.
     */
    override fun getConnectedDevices(): Single<List<Device>> {
        return authenticateSingle(apiB2CService.getDeviceList())
                .subscribeOn(rxSchedulerProvider.backgroundThread())
                .map { requestResult -> requestResult.toDevicesList() }
    }

    override fun addDeviceComment(
            device: Device,
            comment: String
    ): Single<DeviceComment> {
        // Only the device's uniq is sent. This call is not passed through authenticateSingle, and
        // its result is returned without mapping.
        return apiB2CService.addCommentForDeviceOmega(device.uniq, comment)
                .subscribeOn(rxSchedulerProvider.backgroundThread())
    }

}
