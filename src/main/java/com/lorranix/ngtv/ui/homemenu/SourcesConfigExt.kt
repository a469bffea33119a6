package com.lorranix.ngtv.ui.homemenu

import com.lorranix.ngtv.domain.playlist.SourcesConfig

/** The home menu lists "Sources" only when external playlist sources are enabled. */
fun SourcesConfig.hasSources(): Boolean = isExternalSourceEnabled()
