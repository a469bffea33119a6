package com.lorranix.ngtv.mediateka.ui.program_detail

import app.tv.analytics.WatchProgramClickEvent
import com.lorranix.ngtv.domain.analytics.AppAnalytics

/**
 * Reports one attempt to play a Mediateka program: whether it started, with the channel and
 * program names.
 */
fun AppAnalytics.trackPlayProgram(available: Boolean, channelName: String?, programName: String?) {
    trackEvent(WatchProgramClickEvent(available, channelName, programName))
}
