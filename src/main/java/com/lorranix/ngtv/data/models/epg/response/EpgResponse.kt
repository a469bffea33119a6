package com.lorranix.ngtv.data.models.epg.response

import com.lorranix.ngtv.data.models.epg.Epg
import com.lorranix.ngtv.domain.epg.EpgMode

/**
 * Answer of a whole-guide request: the mode taken from the EPG_MODE response header and the
 * per-channel guides. epgList is null when the request failed; EpgHolder then keeps its old guide
 * and only takes the mode.
 */
data class EpgResponse(
    val epgMode: EpgMode,
    val epgList: List<Epg>?
)
