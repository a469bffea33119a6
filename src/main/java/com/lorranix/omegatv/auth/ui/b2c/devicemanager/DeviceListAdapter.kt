/*
 * Shows a list of devices in a RecyclerView, where each row offers an unbind action forwarded to
 * the DeviceClickListener. The omega flag picks one row layout for the whole list. It is either a
 * linear row or a constraint row that also shows a comment and makes the whole row clickable.
 * setDevices sorts incoming devices with the current one first, diffs them against the held list,
 * dispatches the diff and then replaces the held list. onBindViewHolder reads that list by
 * position.
 */
package com.lorranix.omegatv.auth.ui.b2c.devicemanager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lorranix.omegatv.auth.ui.LayoutIds
import com.lorranix.omegatv.auth.ui.ResourceIds
import com.lorranix.omegatvb2c.domain.model.Device
import app.ui.binding.ConstraintDeviceItemBinding
import app.ui.binding.LinearDeviceItemBinding
import extensions.groupCode

class DeviceListAdapter(private val unbindDeviceHandler: DeviceClickListener, private val omega: Boolean) :
    RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder>() {
    /**
     * Backing store for the item count and for binding; only setDevices changes it.
     */
    private var listDevices = ArrayList<Device>()

    /**
     * Common base so onCreateViewHolder can return either layout's holder and onBindViewHolder can
     * bind without knowing which one it has.
     */
    abstract class DeviceViewHolder(val unbindDeviceHandler: DeviceClickListener, view: View) :
        RecyclerView.ViewHolder(view) {

        abstract fun bind(device: Device)
    }

    class LinearDeviceViewHolder(
        unbindDeviceHandler: DeviceClickListener,
        private val binding: LinearDeviceItemBinding
    ) : DeviceViewHolder(unbindDeviceHandler, binding.root) {

        override fun bind(device: Device) {
            with(binding) {
                // GONE rather than INVISIBLE, so the marker takes no space on rows for other
                // devices.
                tvUnbindDeviceThisDevice.visibility = if (device.isCurrent) View.VISIBLE else View.GONE
                tvDeviceModel.text = device.model
                tvDeviceUniq.text = device.uniq.groupCode()
                // The listener is set again on every bind because holders are recycled, and each
                // lambda captures the device now shown.
                btnUnbindDevice.setOnClickListener { onUnbindClick(device, it) }
            }
        }

        private fun onUnbindClick(device: Device, view: View) {
            unbindDeviceHandler.unbind(device)
        }
    }

    class ConstraintDeviceViewHolder(
        unbindDeviceHandler: DeviceClickListener,
        private val binding: ConstraintDeviceItemBinding
    ) : DeviceViewHolder(unbindDeviceHandler, binding.root) {

        override fun bind(device: Device) {
            with(binding) {
                tvUnbindDeviceThisDevicePict.visibility = if (device.isCurrent) View.VISIBLE else View.GONE
                tvDeviceModel.text = device.model
                tvDeviceUniq.text = device.uniq.groupCode()
                // A null or blank comment, such as "  ", shows the placeholder string instead.
                tvDeviceComment.text = if (device.comment.isNullOrBlank()) {
                    itemView.resources.getString(ResourceIds.deviceCommentEmpty)
                } else device.comment
                btnUnbindDevice.setOnClickListener { onUnbindButtonClick(device, it) }
                // Tapping anywhere on the row unbinds, the same as the button.
                root.setOnClickListener { onItemClick(device, it) }
                // Dims the placeholder to 60% opacity so it reads differently from a real comment.
                tvDeviceComment.alpha = if (device.comment.isNullOrBlank()) 0.6f else 1f
            }
        }

        private fun onUnbindButtonClick(device: Device, view: View) {
            unbindDeviceHandler.unbind(device)
        }

        private fun onItemClick(device: Device, view: View) {
            unbindDeviceHandler.unbind(device)
        }
    }

    /**
     * calculateDiff runs synchronously, so oldList must still hold the previous contents when this
     * is called; setDevices clears listDevices only after it returns.
     */
    private fun dispatchListUpdates(oldList: List<Device>, newList: List<Device>) {
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size

            // Identity is the uniq value, so a device whose model or comment changed is reported
            // as changed rather than as removed and inserted.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldList[oldItemPosition].uniq == newList[newItemPosition].uniq

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldList[oldItemPosition] == newList[newItemPosition]

            override fun getNewListSize() = newList.size
        })
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = listDevices.size

    /**
     * Every position gets the same type, chosen by omega, so each adapter creates only one holder
     * class.
     */
    override fun getItemViewType(position: Int): Int {
        return if (omega) {
            LayoutIds.itemUnbindDevicePict
        } else LayoutIds.itemUnbindDevice
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val device = listDevices[position]
        holder.bind(device)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            LayoutIds.itemUnbindDevice -> {
                val binding = LinearDeviceItemBinding.inflate(inflater, parent, false)
                LinearDeviceViewHolder(unbindDeviceHandler, binding)
            }
            LayoutIds.itemUnbindDevicePict -> {
                val binding = ConstraintDeviceItemBinding.inflate(inflater, parent, false)
                ConstraintDeviceViewHolder(unbindDeviceHandler, binding)
            }
            else -> throw IllegalArgumentException("Invalid viewType")
        }
    }

    fun setDevices(devices: List<Device>) {
        // The current device is listed first
        val sortedDevices = devices.sortedWith(CurrentDeviceComparator())
        // listDevices is passed while it still holds the old rows; it is overwritten with the
        // sorted list only after the diff is computed.
        dispatchListUpdates(listDevices, sortedDevices)
        listDevices.clear()
        listDevices.addAll(sortedDevices)

    }

    class CurrentDeviceComparator : Comparator<Device> {
        override fun compare(p0: Device, p1: Device): Int {
            // Negating isCurrent makes the current device compare as false, which sorts before
            // true: current against another device gives false.compareTo(true) = -1. sortedWith is
            // stable, so the other devices keep their input order.
            return (!p0.isCurrent).compareTo(!p1.isCurrent)
        }
    }
}
