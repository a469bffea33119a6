package com.lorranix.ngtv.ui.homemenu.settings

import com.lorranix.ngtv.ui.homemenu.settings.items.SettingsItem

/**
 * A switch item's checked state, which SettingsItem keeps in enabled: the settings screen reads
 * and writes it under this name.
 */
var SettingsItem.isEnabled: Boolean
    get() = enabled
    set(value) {
        enabled = value
    }
