package com.lorranix.ngtv.ui.channelmenu.infotelecast

import com.lorranix.ngtv.data.models.epg.Program
import com.lorranix.ngtv.mvp.base.BasePresenter

interface InfoTelecastView {

    fun showProgram(program: Program)

    fun showOptions(listener: InfoTelecastListener)

    /**
     * Accepts a presenter of any type argument through the star projection.
     */
    fun setPresenter(presenter: BasePresenter<*>)

    fun reset()

    fun unbindView()
}
