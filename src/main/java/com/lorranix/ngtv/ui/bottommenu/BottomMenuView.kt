/*
 * Contract for a bottom menu view that opens, resets and fills the menu, opens tariffs and handles
 * back presses.
 */
package com.lorranix.ngtv.ui.bottommenu

import com.lorranix.ngtv.ui.homemenu.item.MenuItem2

interface BottomMenuView {
    fun updateHeader()
    fun showMenuItem(menuItem: MenuItem2)
    fun setOpenedMenu(listener: (Boolean) -> Unit)
    fun resetMenu()
    fun openTariffs()

    fun handleBack(): Boolean
    fun openMenu(clickItemListener: (MenuItem2) -> Unit)
}
