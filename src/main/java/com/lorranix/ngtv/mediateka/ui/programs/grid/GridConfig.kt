/*
 * A focus configuration whose span count is set by a chainable setter and defaults to 1.
 */
package com.lorranix.ngtv.mediateka.ui.programs.grid

import app.focus.FocusConfig

class GridConfig: FocusConfig() {
    private var spanCount = 1

    fun setSpanCount(spanCount: Int): GridConfig {
        this.spanCount = spanCount
        return this
    }

    override fun getSpanCount(): Int {
        return spanCount
    }
}
