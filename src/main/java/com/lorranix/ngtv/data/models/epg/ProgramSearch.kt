@file:JvmName("ProgramSearch")

package com.lorranix.ngtv.data.models.epg

/**
 * The programme of the list that was on air at the given moment (ms since the epoch): the first
 * one whose start <= moment < stop; null when none covers it.
 */
fun getProgramByTimestamp(programs: List<Program>, timestampMs: Long): Program? =
    programs.firstOrNull { it.startAtMillis <= timestampMs && timestampMs < it.stopAtMillis }

@JvmName("programByTimestamp")
fun List<Program>.getProgramByTimestamp(timestampMs: Long): Program? =
    getProgramByTimestamp(this, timestampMs)
