/*
 * Asks the view model to deactivate the session's device when the user-info response lists it,
 * passing the account's first phone and the auto-send flag. An empty phone list throws before any
 * device is checked, and each matching device entry triggers one call.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import com.lorranix.omegatv.auth.domain.model.TVSession
import com.lorranix.omegatvb2c.data.api.response.Phone
import com.lorranix.omegatvb2c.data.api.response.UserInfoResponse

class UserInfoDeviceBinder(
    private val tvSession: TVSession,
    private val phoneInputViewModel: PhoneInputViewModel,
    private val phoneAutoSend: Boolean
) : Function1<UserInfoResponse, Unit> {
    override fun invoke(userInfo: UserInfoResponse) {
        val phone: Phone = userInfo.personalData.phones[0]
        for (device in userInfo.devices) {
            if (device.uniq == tvSession.uniqDevice) {
                phoneInputViewModel.deactivateDeviceFor(tvSession.uniqDevice, phone.phone, phoneAutoSend)
            }
        }
    }
}
