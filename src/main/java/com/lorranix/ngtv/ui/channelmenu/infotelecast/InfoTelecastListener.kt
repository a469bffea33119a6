package com.lorranix.ngtv.ui.channelmenu.infotelecast

import com.lorranix.ngtv.data.models.epg.Program

/**
 * The programme info panel as its presenter drives it: a loading state while the detail is
 * fetched, then either the full detail or, when there is none, just the programme.
 */
interface InfoTelecastListener {
    fun showLoading()

    fun showInfo(infoTelecast: TelecastInfo)

    fun showProgram(program: Program)
}
