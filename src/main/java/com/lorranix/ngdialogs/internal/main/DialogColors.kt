package com.lorranix.ngdialogs.internal.main

import android.graphics.Color

/** Translucent shades that mark paddings when a dialog draws in debug mode. */
internal object DialogColors {
    @JvmStatic
    fun verticalPaddingColor(): Int = Color.argb(0x66, 0x00, 0xB0, 0xFF)

    @JvmStatic
    fun horizontalPaddingColor(): Int = Color.argb(0x66, 0xFF, 0x40, 0x81)
}
