package com.lorranix.ngtv.data.models.epg.response

import com.lorranix.ngtv.data.models.epg.Program

/**
 * Programmes of one channel for a requested day range, in the order the server sent them.
 */
data class ProgramResponse(
    val programList: List<Program>
)
