/*
 * View side of the home menu: stage control plus showing items.
 */
package com.lorranix.ngtv.ui.homemenu

import app.player.StageController

interface HomeMenuView : StageController {
    fun setItems(items: IntArray, startIndex: Int)
}
