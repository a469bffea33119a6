package com.lorranix.ngtv.ui.main

import app.player.StageController
import app.view.ViewContext

/**
 * Contract for the main screen; it also acts as the player's stage controller.
 */
interface MainView : ViewContext, StageController {

    /**
     * Показать окно плеера
     */
    fun showContent()

    /**
     * Показать окно ошибки
     */
    fun showError()

}
