/*
 * Callbacks the about screen offers its presenter: show menu items, a QR text source and support
 * contacts, start update checks and answer back navigation.
 */
package com.lorranix.ngtv.ui.homemenu.about

import com.lorranix.ngtv.ui.homemenu.settings.items.SettingsItem
import io.reactivex.Single
import app.view.ViewContext

interface AboutAppView : ViewContext {

	fun showMenuItems(menuItems: List<SettingsItem>)

	fun showQrInfo(msg: Single<String>)

	fun showSupportInfo(phone: String, email: String, logoId: Int)

	fun checkForUpdate()

	fun canGoBack(): Boolean
}
