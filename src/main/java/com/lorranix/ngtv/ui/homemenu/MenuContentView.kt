/*
 * A plain FrameLayout with the standard constructors, so it can be built in code or inflated from
 * XML with attributes and a style.
 */
package com.lorranix.ngtv.ui.homemenu

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MenuContentView : FrameLayout {
    constructor(ctx: Context) : super(ctx)

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)

    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr)
}
