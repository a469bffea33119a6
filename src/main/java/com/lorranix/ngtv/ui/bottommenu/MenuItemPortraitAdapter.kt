/*
 * RecyclerView adapter that lists the menu items in portrait, leaves out the tariffs entry and
 * marks one item as selected. setItems supplies the list and the click callback, and taps reach
 * that callback through innerClickListener. Selection is pushed straight to every view holder
 * created so far via the SelectionListener interface, so holders update without a rebind.
 * onBindViewHolder sets the selection state for newly bound rows.
 */
package com.lorranix.ngtv.ui.bottommenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.lorranix.ngtv.ui.homemenu.item.MenuItem2
import com.lorranix.ngtv.ui.homemenu.tariff.TariffFragment
import tv.hls.omegatv.box.R

class MenuItemPortraitAdapter : RecyclerView.Adapter<MenuItemPortraitAdapter.ItemViewHolder>() {

    interface SelectionListener {
        fun onSelectionChanged(item: MenuItem2?)
    }

    private var items: List<MenuItem2> = emptyList()

    /**
     * Holds every holder this adapter has created, including ones not currently bound to a visible
     * row.
     */
    private val viewHolders = ArrayList<SelectionListener>()

    private var selectedItem: MenuItem2? = null

    private var itemClickListener: ((MenuItem2) -> Unit)? = null

    /**
     * Forwards clicks to itemClickListener, which is null until setItems is called, so earlier
     * clicks are ignored.
     */
    private var innerClickListener: ((MenuItem2) -> Unit) = { itemClickListener?.invoke(it) }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        viewHolder.bind(items[position])
        viewHolder.itemLayout.setOnClickListener { onItemClick(position, it) }
        // Selection is decided by MenuItem2.equals; a null selection leaves every row unselected.
        viewHolder.itemLayout.isSelected = this.selectedItem?.equals(items[position]) ?: false
    }

    private fun onItemClick(position: Int, view: View) {
        innerClickListener(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_menu_portrait, parent, false)
        val result = ItemViewHolder(view)
        viewHolders.add(result)
        return result
    }

    fun getItemClickListener() = itemClickListener

    fun setItems(menuList: ArrayList<MenuItem2>, listener: (MenuItem2) -> Unit) {
        // Example: a list of Home, Tariffs, Settings becomes Home, Settings, so adapter positions
        // count only the items kept.
        val effCol = ArrayList<MenuItem2>()
        menuList.indices.forEach { i ->
            if (menuList[i].fragmentClass != TariffFragment::class.java) {
                effCol.add(menuList[i])
            }

        }
        items = effCol
        itemClickListener = listener
        notifyDataSetChanged()
    }

    fun setSelectedItem(value: MenuItem2?) {
        this.selectedItem = value
        viewHolders.forEach {
            it.onSelectionChanged(selectedItem)
        }
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view), SelectionListener {

        val itemLayout: ConstraintLayout = view.findViewById(R.id.menu_item)
        private val iconView: ImageView = view.findViewById(R.id.menu_iv)
        private val titleView: TextView = view.findViewById(R.id.menu_tv)

        private var boundItem: MenuItem2? = null
        override fun onSelectionChanged(item: MenuItem2?) {
            // Compares the new selection with the item this holder last bound, so rows update in
            // place without notifying the adapter.
            itemLayout.isSelected = item?.equals(boundItem) ?: false
        }

        fun bind(item: MenuItem2) {
            boundItem = item
            iconView.setImageResource(item.iconRes)
            titleView.setText(item.title)
        }
    }

}
