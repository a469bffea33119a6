/*
 * Binds settings entries (SettingsItem) to RecyclerView rows, with one nested holder type per row
 * layout, each built through its companion create factory. The base class keeps the bound item and
 * hooks the item's notifyUpdate callback, so a change on the item re-runs update on the holder
 * showing it. Each update reads the item's fields into views, sets focusability and click
 * listeners, and forwards clicks to the item's onClickAction with a Boolean. bind must run before
 * update has anything to draw; with no item, most holders leave their views as they are.
 */
package com.lorranix.ngtv.ui.homemenu.settings.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSettingsTextMultilineSublineBinding
import app.settings.ui.SettingsItemDecoration
import app.util2.isPortrait
import com.google.android.material.textfield.TextInputLayout
import extensions.bindText
import extensions.hideKeyboard
import tv.hls.omegatv.box.R

/**
 * Base for every settings row holder; subclasses only decide how update turns the current item
 * into view state.
 */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Null until bind runs; bind may also store null, so every update must cope with a missing
     * item.
     */
    private var item: SettingsItem? = null

    /**
     * Stores the item, points its notifyUpdate at this holder, then draws it at once. notifyUpdate
     * holds a single lambda, so the holder that bound the item most recently is the one that gets
     * refreshed.
     */
    fun bind(item: SettingsItem?) {
        this.item = item
        // Hooked before the first update so a change fired from here on redraws this row.
        item?.notifyUpdate = { update() }
        update()
    }

    /**
     * Lets subclasses read the bound item without being able to replace it outside bind.
     */
    protected fun getItem() = item

    abstract fun update()

    class SwitchViewHolder(itemView: View): BaseViewHolder(itemView) {
        companion object factory {
            fun create(parent: ViewGroup): BaseViewHolder {
                return SwitchViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_settings_switch, parent, false)
                )
            }
        }

        private val checkBox = itemView.findViewById<CompoundButton>(R.id.item_settings_switch_checkbox)
        private val switchText = itemView.findViewById<TextView>(R.id.item_settings_switch_text)

        // The click sends the opposite of the current state: with enabled true, a click calls the
        // action with false. The checkbox is not flipped here; it changes only when the item
        // updates and update runs again.
        override fun update() {
            this.getItem()?.apply {
                switchText?.setText(titleId)
                checkBox?.isChecked = enabled
                itemView.isFocusable = onClickAction != null
                // Rows are recycled, so any listener from a previously bound item is cleared
                // before a new one is added.
                itemView.setOnClickListener(null)
                onClickAction?.let { connector ->
                    itemView.setOnClickListener {
                        // `this` is the item (the apply receiver), so enabled is read when the
                        // click happens, not when the row was bound.
                        connector(!this.enabled)
                    }
                }
            }
        }
    }

    class ButtonViewHolder(itemView: View): BaseViewHolder(itemView) {
        companion object factory {
            fun create(parent: ViewGroup): BaseViewHolder {
                return ButtonViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_settings_button, parent, false)
                )
            }
        }

        private val buttonText = itemView.findViewById<TextView>(R.id.item_settings_button_text)

        override fun update() {
            this.getItem()?.apply {
                buttonText?.setText(titleId)
                // Colour and background change only when the item has a header colour id. In
                // portrait the id is ignored in favour of fixed white text on a red background;
                // otherwise the id's colour is used on a dark background.
                if (textColorHeaderId != null) {
                    // Copied into a local val because a property of another class cannot be
                    // smart-cast after the null check.
                    val textColorHeaderId = textColorHeaderId!!
                    if (itemView.isPortrait()) {
                        buttonText?.setTextColor(
                            ResourcesCompat.getColor(
                                itemView.resources,
                                R.color.white_television,
                                null
                            )
                        )
                        buttonText.setBackgroundResource(R.drawable.bg_button_red)
                    } else {
                        buttonText?.setTextColor(
                            ResourcesCompat.getColor(
                                itemView.resources,
                                textColorHeaderId,
                                null
                            )
                        )
                        buttonText.setBackgroundResource(R.drawable.bg_button_dark)
                    }
                }
                itemView.isFocusable = this.onClickAction != null
                itemView.setOnClickListener(null)
                this.onClickAction?.let { connector ->
                    itemView.setOnClickListener {
                        // Button rows carry no state, so the action always receives true.
                        connector(true)
                    }
                }
            }
        }
    }

    class ButtonTextViewHolder(itemView: View): BaseViewHolder(itemView) {
        companion object factory {
            fun create(parent: ViewGroup): BaseViewHolder {
                return ButtonTextViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_settings_button_text, parent, false)
                )
            }
        }

        private val buttonText = itemView.findViewById<TextView>(R.id.item_settings_button_text)

        /**
         * Same as ButtonViewHolder, but the header colour id is applied in every orientation and
         * the background is never touched.
         */
        override fun update() {
            this.getItem()?.apply {
                buttonText?.setText(titleId)
                if (textColorHeaderId != null) {
                    val textColorHeaderId = textColorHeaderId!!
                    buttonText?.setTextColor(
                        ResourcesCompat.getColor(
                            itemView.resources,
                            textColorHeaderId,
                            null
                        )
                    )
                }

                itemView.isFocusable = this.onClickAction != null
                itemView.setOnClickListener(null)
                this.onClickAction?.let { connector ->
                    itemView.setOnClickListener {
                        connector(true)
                    }
                }
            }
        }
    }

    class TextViewHolder(itemView: View): BaseViewHolder(itemView) {
        companion object factory {
            fun create(parent: ViewGroup): BaseViewHolder {
                return TextViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_settings_text, parent, false)
                )
            }
        }

        private val headerText = itemView.findViewById<TextView>(R.id.item_settings_text_header)
        private val bodyText = itemView.findViewById<TextView>(R.id.item_settings_text_text)

        /**
         * Header text comes from a string resource id; the body comes from the item's text.
         */
        override fun update() {
            this.getItem()?.apply {
                headerText?.setText(titleId)
                bodyText?.setText(text)

                itemView.isFocusable = this.onClickAction != null
                itemView.setOnClickListener(null)
                this.onClickAction?.let { connector ->
                    itemView.setOnClickListener {
                        connector(true)
                    }
                }

            }
        }
    }

    /**
     * Same binding logic as TextViewHolder; only the inflated layout differs.
     */
    class TextBackingViewHolder(itemView: View): BaseViewHolder(itemView) {
        companion object factory {
            fun create(parent: ViewGroup): BaseViewHolder {
                return TextBackingViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_settings_text_backing, parent, false)
                )
            }
        }

        private val headerText = itemView.findViewById<TextView>(R.id.item_settings_text_header)
        private val bodyText = itemView.findViewById<TextView>(R.id.item_settings_text_text)

        override fun update() {
            this.getItem()?.apply {
                headerText?.setText(titleId)
                bodyText?.setText(text)

                itemView.isFocusable = this.onClickAction != null
                itemView.setOnClickListener(null)
                this.onClickAction?.let { connector ->
                    itemView.setOnClickListener {
                        connector(true)
                    }
                }
            }
        }
    }

    class SpeedResultViewHolder(itemView: View) : BaseViewHolder(itemView) {
        companion object factory {
            fun create(parent: ViewGroup): BaseViewHolder {
                return SpeedResultViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_settings_speed_result, parent, false)
                )
            }
        }

        private val labelView = itemView.findViewById<TextView>(R.id.item_settings_speed_label)
        private val valueView = itemView.findViewById<TextView>(R.id.item_settings_speed_value)
        private val ipView = itemView.findViewById<TextView>(R.id.item_settings_speed_ip)
        private val imageView = itemView.findViewById<ImageView>(R.id.item_settings_speed_iv)
        private val progressBar = itemView.findViewById<ProgressBar>(R.id.item_settings_speed_pb)
        private val contentGroup = itemView.findViewById<View>(R.id.item_settings_speed_ip_group_content)

        /**
         * Uses let rather than ?.let, so a null item still reaches the else branch and shows the
         * spinner. A SpeedResultItem that is active hides the content with INVISIBLE, keeping its
         * space, and shows the progress bar. An inactive one shows the content and removes the bar
         * with GONE. The speed drawable id is optional; when it is null the previous image stays.
         */
        override fun update() {
            getItem().let { item ->
                if (item is SettingsItem.SpeedResultItem) {
                    labelView.bindText(item.statusText)
                    valueView.bindText(item.unit)
                    ipView.bindText(item.ip)
                    item.speed?.let { imageView.setImageResource(it) }
                    contentGroup.visibility = if (item.active) View.INVISIBLE else View.VISIBLE
                    progressBar.visibility = if (item.active) View.VISIBLE else View.GONE
                } else {
                    progressBar.visibility = View.VISIBLE
                    contentGroup.visibility = View.INVISIBLE
                }
            }
        }
    }

    class MultilineTextViewHolder(itemView: View): BaseViewHolder(itemView) {
        companion object factory {
            fun create(parent: ViewGroup): BaseViewHolder {
                return MultilineTextViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_settings_text_multiline_backing, parent, false)
                )
            }
        }

        private val headerText = itemView.findViewById<TextView>(R.id.item_settings_text_header)
        private val recyclerView = itemView.findViewById<RecyclerView>(R.id.item_settings_multiline_rv)
        /**
         * One lines adapter per holder, attached once in init and refilled on every update.
         */
        private val adapter = LinesAdapter()
        private val buttonText = itemView.findViewById<TextView>(R.id.item_settings_button_text)

        init {
            recyclerView.adapter = adapter
            // Added in init rather than in update, since each addItemDecoration call stacks
            // another decoration.
            recyclerView.addItemDecoration(SettingsItemDecoration(itemView.context))
        }

        /**
         * The header is set for any item; the lines, click handling and inner button apply only to
         * a TextMultilineItem.
         */
        override fun update() {
            this.getItem()?.apply {
                headerText?.setText(titleId)

                val settingsItem = this as? SettingsItem.TextMultilineItem

                settingsItem?.apply {
                    adapter.setLines(settingsItem.lines)

                    // The row counts as clickable if either the outer item or its inner item has
                    // an action.
                    val hasButton: Boolean = this.onClickAction != null
                            || settingsItem.innerSettingsItem?.onClickAction != null

                    itemView.isFocusable = hasButton
                    itemView.setOnClickListener(null)

                    if(itemView.isFocusable){
                        // One click runs the outer action first, then the inner one, both with
                        // true; either may be absent.
                        itemView.setOnClickListener {
                            settingsItem.onClickAction?.invoke(true)
                            settingsItem.innerSettingsItem?.apply {
                                onClickAction?.invoke(true)
                            }
                        }
                    }

                    // The inner button shows whenever an inner item exists, even if that inner
                    // item has no action, and takes its label from the inner item's titleId.
                    val showButton: Boolean = settingsItem.innerSettingsItem != null
                    buttonText.setVisibility(if (showButton) View.VISIBLE else View.GONE)

                    settingsItem.innerSettingsItem?.apply {
                        buttonText.setText(this.titleId)
                    }
                }

            }
        }

        /**
         * Shows each pair as one name/value row under the multiline header.
         */
        class LinesAdapter: RecyclerView.Adapter<LineViewHolder>() {

            /**
             * Starts empty, so the list shows no rows until setLines is called.
             */
            private var lines = listOf<Pair<String, String>>()

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineViewHolder {
                return LineViewHolder(
                    ItemSettingsTextMultilineSublineBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false)
                )
            }

            override fun getItemCount(): Int {
                return lines.count()
            }

            override fun onBindViewHolder(holder: LineViewHolder, position: Int) {
                holder.bind(lines[position])
            }

            /**
             * Replaces the whole list and redraws every row; no per-row change is computed.
             */
            fun setLines(value: List<Pair<String, String>>) {
                lines = value
                notifyDataSetChanged()
            }
        }

        class LineViewHolder(private val binding: ItemSettingsTextMultilineSublineBinding): RecyclerView.ViewHolder(binding.rootView) {

            /**
             * first fills the name view and second fills the value view.
             */
            fun bind(pair: Pair<String, String>) {
                binding.name.text = pair.first
                binding.value.text = pair.second
            }
        }
    }

    /**
     * Text entry row. The edit button and the end icon of the input layout both submit, and those
     * listeners are set once in init. submit looks up the current item at click time, so the
     * listeners work across rebinding.
     */
    class InputTextViewHolder(itemView: View):
        BaseViewHolder(itemView),
        View.OnFocusChangeListener {

        companion object factory {
            fun create(parent: ViewGroup): BaseViewHolder {
                return InputTextViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_settings_input_text, parent, false)
                )
            }
        }

        private val editText = itemView.findViewById<EditText>(R.id.item_settings_edit_text)
        private val inputLayout = itemView.findViewById<TextInputLayout>(R.id.item_settings_edit_text_layout)
        private val titleView = itemView.findViewById<AppCompatTextView>(R.id.item_settings_edit_text_title)
        private val editButton = itemView.findViewById<View>(R.id.item_settings_edit_button)

        init {
            editButton?.setOnClickListener {
                submit()
            }

            inputLayout?.setEndIconOnClickListener {
                submit()
            }
        }

        override fun update() {
            // Rows whose item is not a TextInputItem are left unbound.
            val input = this.getItem() as? SettingsItem.TextInputItem
            input?.apply {
                // Registers this holder for the edit field's focus changes, which onFocusChange
                // receives.
                editText?.onFocusChangeListener = this@InputTextViewHolder

                titleView.text = itemView.resources.getString(this.titleId)

                // The same hint resource goes on both the layout and the field itself.
                inputLayout?.hint = itemView.resources.getString(this.textHintId)
                editText?.hint = itemView.resources.getString(this.textHintId)
                // Tapping the row moves focus to the edit button, so the submit control is the
                // next thing activated.
                itemView.setOnClickListener {
                    editButton?.requestFocus()
                }

                // The title icon is set only when the item has one; otherwise any drawable from an
                // earlier binding remains.
                titleIconId?.let { drawableId ->
                    titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ResourcesCompat.getDrawable(itemView.resources, drawableId, null),
                        null,
                        null,
                        null)
                }
            }
        }

        /**
         * The text is trimmed and passed on only if it is non-blank and at least minSymbols long,
         * which counts as 0 when null. With minSymbols 4, "  ab " trims to "ab", length 2, and is
         * dropped. The keyboard is hidden in every case, accepted or not.
         */
        private fun submit() {
            val input = this.getItem() as? SettingsItem.TextInputItem
            if (input != null) {
                val text = editText?.text.toString().trim()

                if(!text.isNullOrBlank() && text.count() >= (input.minSymbols ?: 0)) {
                    input.inputText(text)
                }
            }
            editText?.hideKeyboard()
        }

        /**
         * Focus changes on the edit field arrive here and have no effect.
         */
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
        }

    }

}
