package com.lorranix.ngtv.data.models.epg.response

import com.lorranix.ngtv.data.models.epg.ProgramDetail

/**
 * Details of one programme (description, posters). A null detail means the server sent none, and
 * the caller shows the programme by its title only.
 */
data class ProgramDetailResponse(
    val detail: ProgramDetail?
)
