package com.lorranix.ngtv.mediateka

import com.lorranix.ngtv.mediateka.data.model.Genre
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import q9.SortSettings

// The MediatekaController getters in the property form that the Mediateka presenters use.

val MediatekaController.currentGenre: Genre
    get() = getCurrentGenre()

val MediatekaController.filters: SortSettings
    get() = getFilters()

val MediatekaController.genreInteractor: GenreProgramsCache
    get() = getGenreInteractor()

val MediatekaController.seasonsHolder: SeasonsSeriesHolder
    get() = getSeasonsHolder()

val MediatekaController.playingProgram: MediatekaProgram?
    get() = getPlayingProgram()

val MediatekaController.selectedProgram: MediatekaProgram?
    get() = getSelectedProgram()

val MediatekaController.currentProgram: MediatekaProgram?
    get() = getCurrentProgram()

/**
 * The program stored with setProgram; reading it gives the selected program, which falls back to
 * the stored one when nothing is playing.
 */
var MediatekaController.program: MediatekaProgram?
    get() = getSelectedProgram()
    set(value) = setProgram(value)
