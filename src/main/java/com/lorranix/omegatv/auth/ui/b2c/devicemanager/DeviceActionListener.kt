package com.lorranix.omegatv.auth.ui.b2c.devicemanager

import com.lorranix.omegatvb2c.domain.model.Device

/**
 * Told by DevicesAdapter (the device list with expandable rows) what the user does with a device
 * row. Screens implement what they act on: unbinding and comment changes always; selection and
 * comment editing only where the screen reacts to them.
 */
interface DeviceActionListener {
    /** The user asks to unbind the device (the screen usually confirms first). */
    fun onUnbindClick(device: Device)

    /** The user saved a new comment for the device. */
    fun onCommentChanged(device: Device, comment: String)

    /** A device picked in the list opens its row for editing (comment and unbind) unless the screen acts otherwise. */
    fun onDeviceSelected(device: Device) = onCommentEditStart(device)

    fun onDeviceDeselected(device: Device) {}

    fun onCommentEditStart(device: Device) {}

    fun onCommentEditEnd(device: Device) {}

    /** A tap on a collapsed row selects that device. */
    fun onDeviceClick(device: Device) = onDeviceSelected(device)

    /** The unbind frames of an expanded row. */
    fun onUnbindDevice(device: Device) = onUnbindClick(device)

    /** The unbind button of an expanded row. */
    fun onActionClick(device: Device) = onUnbindClick(device)

    /** Save from the edit button or the keyboard's done action. */
    fun onCommentSave(device: Device, comment: String) = onCommentChanged(device, comment)
}
