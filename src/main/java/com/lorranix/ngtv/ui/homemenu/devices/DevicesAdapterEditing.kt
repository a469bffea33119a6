package com.lorranix.ngtv.ui.homemenu.devices

import app.util.ElapsedTimeLogger
import com.lorranix.omegatv.auth.ui.b2c.devicemanager.DevicesAdapter
import com.lorranix.omegatvb2c.domain.model.Device

/*
 * The home menu's device list drives the auth screen's DevicesAdapter by these names. Editing a
 * device (its comment and unbind actions) is the adapter's expanded row; the edit mode is the
 * selected device being expanded.
 */

/** Opens or closes the comment editing of the device's row. */
internal fun DevicesAdapter.setCommentEditing(device: Device, editing: Boolean) =
    setDeviceExpanded(device, editing)

/** True while the selected device's row is open for editing. */
internal fun DevicesAdapter.isEditMode(): Boolean = isSelectedExpanded()

/** Opens or closes the selected device's row. */
internal fun DevicesAdapter.setEditMode(enabled: Boolean) = setSelectedExpanded(enabled)

/** The devices the user picked in the list: the selected one, if any. */
internal fun DevicesAdapter.getCheckedDevices(): List<Device> = listOfNotNull(selectedDevice)

/** Marks the devices as picked, shown open or closed as the edit mode now is. */
internal fun DevicesAdapter.setCheckedDevices(devices: List<Device>) {
    val editing = isEditMode()
    devices.forEach { setDeviceSelected(it, editing) }
}

/** Shows the device's new comment in its row. */
internal fun DevicesAdapter.updateDevice(device: Device) = updateComment(device)

/** The screen's step log, with the time since the screen was made. */
internal fun ElapsedTimeLogger.log(message: String) = logElapsed(message)
