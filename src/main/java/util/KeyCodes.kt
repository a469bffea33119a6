package util

import app.util.DeviceUtils

/**
 * Key code checks in the form the views call them: the codes that count as "back" and as
 * "enter" are those of [DeviceUtils].
 */
fun isBackKey(keyCode: Int): Boolean = DeviceUtils.isBackKey(keyCode)

fun Int.isEnterKey(): Boolean = DeviceUtils.isEnterKey(this)
