/*
 * Bundles a program with a start offset and an auto-start flag.
 */
package app.contract

import com.lorranix.ngtv.data.models.epg.Program

data class PlayProgramRequest(val program: Program, val offsetFromStart: Long, val autoStart: Boolean)
