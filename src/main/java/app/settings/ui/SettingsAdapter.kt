/*
 * Adapts a list of SettingsItem values to a RecyclerView, picking a view holder from each item's
 * type and letting a decoration ask whether a divider belongs under a row. View types are the
 * ordinals of SettingsItem.Type, and setItems swaps in a whole new list and then triggers a full
 * rebind.
 */
package app.settings.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorranix.ngtv.ui.homemenu.settings.items.BaseViewHolder
import com.lorranix.ngtv.ui.homemenu.settings.items.SettingsItem

class SettingsAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    private var items: List<SettingsItem> = listOf()

    override fun getItemCount(): Int = items.size

    /**
     * An out-of-range position yields -1, which the else branch in onCreateViewHolder turns into a
     * button holder.
     */
    override fun getItemViewType(position: Int) = items.getOrNull(position)?.type?.ordinal ?: -1

    fun isDividerNeeded(adapterPosition: Int): Boolean {
        // Both sides must agree: this item must want a bottom divider and the next item a top one,
        // so the last item never gets one.
        return items.getOrNull(adapterPosition)?.dividerBottom == true && items.getOrNull(adapterPosition + 1)?.dividerTop == true
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items.getOrNull(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            SettingsItem.Type.TEXT.ordinal -> BaseViewHolder.TextViewHolder.factory.create(parent)
            SettingsItem.Type.SWITCH.ordinal -> BaseViewHolder.SwitchViewHolder.factory.create(parent)
            SettingsItem.Type.BUTTON.ordinal -> BaseViewHolder.ButtonViewHolder.factory.create(parent)
            SettingsItem.Type.TEXT_BUTTON.ordinal -> BaseViewHolder.ButtonTextViewHolder.factory.create(parent)
            SettingsItem.Type.TEXT_INPUT.ordinal -> BaseViewHolder.InputTextViewHolder.factory.create(parent)
            SettingsItem.Type.TEXT_BACKING.ordinal -> BaseViewHolder.TextBackingViewHolder.factory.create(parent)
            SettingsItem.Type.TEXT_MULTILINE.ordinal -> BaseViewHolder.MultilineTextViewHolder.factory.create(parent)
            SettingsItem.Type.SPEED_RESULT.ordinal -> BaseViewHolder.SpeedResultViewHolder.factory.create(parent)
            else -> BaseViewHolder.ButtonViewHolder.factory.create(parent)
        }
    }

    fun setItems(value: List<SettingsItem>) {
        items = value
        // Rebinds every row, because no difference between the old and new lists is computed.
        notifyDataSetChanged()
    }
}
