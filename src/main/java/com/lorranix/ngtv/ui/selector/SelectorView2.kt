package com.lorranix.ngtv.ui.selector

import app.player.StageController
import app.view.ViewContext

import com.lorranix.ngtv.data.models.channel.ChannelItem

/**
 *
 * Интерфейс для работы с [StageController]
 *
 */
interface SelectorView2 : StageController, ViewContext {

    /**
     * Отображает найденные каналы.
     * @param result результат поиска по списку каналов.
     *
     */
    fun showResult(result: NumberedChannels)

    /**
     * Shows the entered channel code, printed as a plain decimal number.
     */
    fun showKeycode(keycode: Int)

    /**
     * Отмечает в списке текущий канал.
     * @param selectedItem выбранный канал
     */
    fun setSelectedItem(selectedItem: ChannelItem)

}
