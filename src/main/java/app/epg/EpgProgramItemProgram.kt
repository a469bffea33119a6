package app.epg

import com.lorranix.ngtv.data.models.epg.Program

/*
 * EpgProgramItem's getters as properties, the form the EPG list code (ProgramAdapter, EpgPresenter)
 * reads them in.
 */

/** The item's program (null for a header or progress row). */
val EpgProgramItem.program: Program?
    get() = getProgram()

/** The day header of a header row (null for other rows). */
val EpgProgramItem.headerEpg: HeaderEpg?
    get() = getHeaderEpg()

/** True for a day header row. */
val EpgProgramItem.hasHeader: Boolean
    get() = hasHeader()

/** True for the loading row shown while a page loads. */
val EpgProgramItem.isProgress: Boolean
    get() = isProgress()

/** True when the program has a detail page to open. */
val EpgProgramItem.hasDetail: Boolean
    get() = hasDetail()

/** True when the program can be played back from the archive now. */
val EpgProgramItem.isCatchUpAvailable: Boolean
    get() = isCatchUpAvailable()
