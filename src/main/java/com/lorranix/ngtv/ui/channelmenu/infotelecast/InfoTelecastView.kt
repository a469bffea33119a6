package com.lorranix.ngtv.ui.channelmenu.infotelecast

import com.lorranix.ngtv.data.models.epg.Program
import com.lorranix.ngtv.mvp.base.BasePresenter

interface InfoTelecastView {

    fun showProgram(program: Program)

    fun showOptions(listener: InfoTelecastListener)

    /**
     * Keeps the action to run once Watch now has started the programme.
     */
    fun setPresenter(success: () -> Any)

    fun onWatchNow()

    fun unbindView()
}
