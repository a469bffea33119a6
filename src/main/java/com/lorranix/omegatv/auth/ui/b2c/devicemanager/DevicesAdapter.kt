/*
 * Shows a list of devices in a RecyclerView, drawing each row either compact or expanded with
 * comment and unbind controls. The choice of row is kept in a map keyed by each device's uniq and
 * read in getItemViewType. So setDeviceExpanded only needs to change the map and notify that
 * position, and the RecyclerView rebinds the row with the other layout. Clicks, comment saves and
 * unbind requests are all passed to the DeviceActionListener. setDevices must be given a non-empty
 * list before any compact row binds, because binding reads lastDevice.
 */
package com.lorranix.omegatv.auth.ui.b2c.devicemanager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DeviceItemBinding as ItemBinding
import app.ui.binding.DeviceExpandItemBinding as TextInputBinding
import com.lorranix.omegatv.auth.ui.LayoutIds
import com.lorranix.omegatv.auth.ui.ResourceIds
import com.lorranix.omegatv.auth.ui.ViewIds
import com.lorranix.omegatvb2c.domain.model.Device
import extensions.groupCode
import extensions.hideKeyboard
import app.prefs2.onImeDone

class DevicesAdapter(
    private val deviceActionHandler: DeviceActionListener,
    private val canEditComment: Boolean = true
) : RecyclerView.Adapter<DevicesAdapter.BaseDeviceViewHolder>() {

    /**
     * The adapter's own copy of the devices; positions passed by the RecyclerView index into it.
     */
    private val listDevices = ArrayList<Device>()
    /**
     * When a compact row whose uniq matches this is bound, that row requests focus.
     */
    var focusedDevice: Device? = null
    /**
     * The last device passed to setDeviceExpanded, whether it was expanded or collapsed.
     */
    var selectedDevice: Device? = null
        private set
    lateinit var firstDevice: Device
    /**
     * Only assigned by setDevices with a non-empty list; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lastDevice: Device
    /**
     * Entries are added as false on first lookup and are never cleared, so a device keeps its
     * expanded state when setDevices passes it in again.
     */
    private val expandedStates = mutableMapOf<String, Boolean>()

    override fun getItemCount(): Int = listDevices.size

    /**
     * The id comes from the hash of uniq, so the same device yields the same id after a reload.
     */
    override fun getItemId(position: Int): Long = listDevices[position].uniq.hashCode().toLong()

    override fun getItemViewType(position: Int): Int {
        val isExpanded = expandedStates.getOrPut(listDevices[position].uniq) { false }
        return if (isExpanded) LayoutIds.deviceExpandItem else LayoutIds.deviceItem
    }

    /**
     * With no selected device this looks up the literal key "null", which is stored as false, so
     * it returns false unless an entry was saved under that key.
     */
    fun isSelectedExpanded(): Boolean = expandedStates.getOrPut(selectedDevice?.uniq ?: "null") { false }

    override fun onBindViewHolder(holder: BaseDeviceViewHolder, position: Int) {
        val item = listDevices[position]
        holder.bind(item, position, itemCount)
    }

    override fun onBindViewHolder(
        holder: BaseDeviceViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A non-empty payload comes from updateComment. An expanded row only drops out of editing
        // mode, so the text the user typed stays in place, while a compact row rebinds fully to
        // show the new comment.
        if (payloads.isNotEmpty()) {
            val isExpanded = expandedStates.getOrPut(listDevices[position].uniq) { false }
            if (isExpanded) {
                (holder as DeviceExpandViewHolder).setEditing(false)
            } else {
                holder.bind(listDevices[position], position, itemCount)
            }
        } else {
            val item = listDevices[position]
            holder.bind(item, position, itemCount)
        }
    }

    /**
     * The view type from getItemViewType picks the binding; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseDeviceViewHolder {
        val lay = LayoutInflater.from(parent.context)
        val vh = when (viewType) {
            LayoutIds.deviceItem -> {
                val b = ItemBinding.inflate(lay, parent, false)
                DeviceViewHolder(deviceActionHandler, b)
            }
            LayoutIds.deviceExpandItem -> {
                val b = TextInputBinding.inflate(lay, parent, false)
                DeviceExpandViewHolder(deviceActionHandler, b)
            }
            else -> throw IllegalArgumentException("Invalid viewType")
        }
        return vh
    }

    /**
     * A null device is ignored. Otherwise the device becomes selected even when it is being
     * collapsed, so setSelectedExpanded(false) collapses it but leaves it selected.
     */
    fun setDeviceExpanded(device: Device?, expanded: Boolean) {
        if (device == null) return
        selectedDevice = device
        expandedStates[device.uniq] = expanded
        notifyItemChanged(listDevices.indexOf(device))
    }

    fun setSelectedExpanded(expanded: Boolean) = setDeviceExpanded(selectedDevice, expanded)

    /** A selected device is shown expanded, with its comment and unbind actions. */
    fun setDeviceSelected(device: Device, selected: Boolean) = setDeviceExpanded(device, selected)

    /**
     * With an empty list, firstDevice and lastDevice keep their old values; the full notify
     * rebinds every row.
     */
    fun setDevices(devices: List<Device>) {
        listDevices.clear()
        listDevices.addAll(devices)
        if (devices.size > 0) {
            firstDevice = devices[0]
            lastDevice = devices[devices.size - 1]
        }
        notifyDataSetChanged()
    }

    fun updateComment(device: Device) {
        // The match is by uniq, and the adapter's own item has its comment changed in place rather
        // than being replaced.
        val adaptItem = listDevices.firstOrNull { it.uniq == device.uniq } ?: return
        adaptItem.comment = device.comment
        // payload marks a comment-only change
        notifyItemChanged(listDevices.indexOf(device), 1)
    }

    companion object {}

    abstract inner class BaseDeviceViewHolder(
        private val deviceActionHandler: DeviceActionListener,
        view: View
    ) : RecyclerView.ViewHolder(view) {
        abstract fun bind(device: Device, position: Int, itemCount: Int)
    }


    inner class DeviceViewHolder(
        deviceActionHandler: DeviceActionListener,
        val binding: ItemBinding
    ) : BaseDeviceViewHolder(deviceActionHandler, binding.root) {
        private val tvUniq: TextView by lazy { binding.itemDeviceUniq }
        private val tvModel: TextView by lazy { binding.itemDeviceModel }
        private val tvCurrentDevice: TextView by lazy { binding.itemDeviceCurrentDevice }
        private val tvComment: TextView by lazy { binding.itemDeviceComment }
        private fun onDeviceClick(
            adapter: DevicesAdapter,
            device: Device,
            view: View,
        ) {
            adapter.deviceActionHandler.onDeviceClick(device)
        }

        /**
         * Holders are recycled, so every view state set here must be set on each bind.
         * nextFocusDownId is reset for rows that are not last.
         */
        override fun bind(device: Device, position: Int, itemCount: Int) {
            tvModel.text = device.model
            tvUniq.text = device.uniq.groupCode()

            tvCurrentDevice.isVisible = device.isCurrent

            // Only non-current rows clear their drawables; current rows keep the ones from the
            // layout.
            if (!device.isCurrent) {
                tvUniq.setCompoundDrawables(null, null, null, null)
            }

            binding.container.setOnClickListener {
                onDeviceClick(this@DevicesAdapter, device, it)
            }
            // D-pad focus moving down from the last row leaves the list for the view below it.
            if (device.uniq == lastDevice.uniq) {
                binding.container.nextFocusDownId = ViewIds.belowDeviceList
            } else {
                binding.container.nextFocusDownId = 0
            }
            if (device.uniq == focusedDevice?.uniq) {
                binding.container.requestFocus()
            }
            // A null or blank comment hides the comment text entirely.
            tvComment.isVisible = device.comment.isNullOrBlank().not()
            tvComment.text = device.comment
        }
    }

    inner class DeviceExpandViewHolder(
        deviceActionHandler: DeviceActionListener,
        val binding: TextInputBinding
    ) : BaseDeviceViewHolder(deviceActionHandler, binding.root) {
        private val etComment: EditText by lazy { binding.itemDeviceExpandEtComment }
        private val tvUniq: TextView by lazy { binding.itemDeviceUniq }
        private val tvModel: TextView by lazy { binding.itemDeviceModel }
        private val tvCurrentDevice: TextView by lazy { binding.itemDeviceCurrentDevice }
        private val btnEditComment: TextView by lazy { binding.itemDeviceExpandBtnEditComment }
        private val btnUnbindDevice: TextView by lazy { binding.itemDeviceExpandBtnUnbind }
        /**
         * Set by setEditing. It decides whether onSaveClick submits the text or only switches into
         * editing.
         */
        private var mEditing = false

        private fun onCommentClick(v: View) {
        }

        /**
         * The button toggles the mode. The first press enters edit mode, and the second sends the
         * typed text to onCommentSave and returns to read-only.
         */
        private fun onSaveClick(holder: DeviceExpandViewHolder, adapter: DevicesAdapter, device: Device, v: View) {
            if (holder.mEditing) {
                val comment = holder.etComment.text.toString()
                adapter.deviceActionHandler.onCommentSave(device, comment)
            }
            holder.setEditing(!holder.mEditing)
        }

        private fun onUnbindClick(adapter: DevicesAdapter, device: Device, v: View)
            { adapter.deviceActionHandler.onUnbindDevice(device) }
        private fun onUnbindButtonClick(adapter: DevicesAdapter, device: Device, v: View)
            { adapter.deviceActionHandler.onUnbindDevice(device) }
        private fun onActionClick(adapter: DevicesAdapter, device: Device, v: View)
            { adapter.deviceActionHandler.onActionClick(device) }

        /**
         * Sends focus between frameBottom and the edit button, and disables the comment field so
         * it cannot take focus.
         */
        private fun showReadOnly() {
            btnEditComment.nextFocusUpId = binding.frameBottom.id
            binding.frameBottom.nextFocusDownId = binding.itemDeviceExpandBtnEditComment.id
            btnEditComment.setText(ResourceIds.editComment)
            btnEditComment.requestFocus()
            etComment.apply {
                isFocusable = false
                isEnabled = false
            }
        }

        /**
         * Makes the field focusable and sends focus between it and its neighbours. Focus goes to
         * the field so the user can type at once.
         */
        private fun showEditMode() {
            btnEditComment.setText(ResourceIds.saveComment)
            btnEditComment.nextFocusUpId = binding.itemDeviceExpandEtComment.id
            binding.frameBottom.nextFocusDownId = binding.itemDeviceExpandEtComment.id
            etComment.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                isEnabled = true
                requestFocus(View.FOCUS_UP)
            }
        }

        fun setEditing(editing: Boolean) {
            mEditing = editing
            if (mEditing) {
                showEditMode()
            } else {
                showReadOnly()
            }
        }

        override fun bind(device: Device, position: Int, itemCount: Int) {
            tvModel.text = device.model
            tvUniq.text = device.uniq.groupCode()

            tvCurrentDevice.isVisible = device.isCurrent

            // The field is reset to the stored comment on every full bind. Pressing the keyboard's
            // done action saves and hides the keyboard but does not itself leave edit mode.
            etComment.setText(device.comment)

            etComment.onImeDone {
                val comment = binding.itemDeviceExpandEtComment.text.toString()
                this@DevicesAdapter.deviceActionHandler.onCommentSave(device, comment)
                itemView.hideKeyboard()
            }

            btnEditComment.setOnClickListener(::onCommentClick)
            // A view holds one click listener, so this replaces onCommentClick and only
            // onSaveClick runs.
            btnEditComment.setOnClickListener { view ->
                onSaveClick(this@DeviceExpandViewHolder, this@DevicesAdapter, device, view)
            }

            if (binding.frameBottom != null) {
                // Clicking the bottom frame asks the listener to unbind the device.
                binding.frameBottom.setOnClickListener { view -> onUnbindClick(this@DevicesAdapter, device, view) }
            }

            if (binding.frameTop != null) {
                // The top frame also triggers unbinding.
                binding.frameTop.setOnClickListener { view -> onUnbindButtonClick(this@DevicesAdapter, device, view) }
            }
            // The unbind button is routed to onActionClick, not onUnbindDevice.
            btnUnbindDevice.setOnClickListener { view -> onActionClick(this@DevicesAdapter, device, view) }

            binding.frameBottom.setSelected(true)

            // When comment editing is disabled for the adapter, the edit/save button is hidden.
            binding.itemDeviceExpandBtnEditComment.isVisible = canEditComment
        }
    }
}
