/*
 * Contract for the program detail presenter. bindView and unbindView attach and detach a
 * ProgramDetailView, and the other methods drive loading state, program and season display,
 * favorites and playback.
 */
package com.lorranix.ngtv.mediateka.ui.program_detail

import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.data.model.MediatekaSeason
import functions.Callback

interface ProgramDetailPresenter2 {
    fun subscribe(next: Callback<Any>)
    fun showLoading()
    fun hideLoading()
    fun showProgram(program: MediatekaProgram)
    fun addToFavorites(program: MediatekaProgram)
    fun playProgram(program: MediatekaProgram?)
    fun showSeason(season: MediatekaSeason)
    fun bindView(view: ProgramDetailView?)
    fun unbindView()
}
