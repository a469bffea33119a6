/*
 * Presenter contract adding view attachment and item loading to StageController.
 */
package com.lorranix.ngtv.ui.homemenu

import app.player.StageController

interface HomeMenuPresenter : StageController {

    fun attachView(view: HomeMenuView)
    fun onDetach()
    fun setItems(items: IntArray, startIndex: Int)
}
