package com.lorranix.omegatv.auth.data.api.response

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * How this device was bound, kept in the `DeviceBindInfo` table of the auth database: to a B2C
 * account or to a partner company, the company and customer ids, and whether it is a new device.
 */
@Entity
class DeviceBindInfo {
    @PrimaryKey
    var id: Long = 0

    var b2c: Boolean = false

    var idCompany: Long = 0

    var idCustomer: Long = 0

    var newDevice: Boolean = true
}
