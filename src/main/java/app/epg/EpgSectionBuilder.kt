/*
 * Turns a channel's program list into a flat list in which each day header is followed by that
 * day's programs. groupPrograms fills a multimap keyed by date and weekday, and buildItems reads
 * it back in key insertion order.
 */
package app.epg

import app.util.TimeFormatUtils
import com.google.common.collect.LinkedHashMultimap
import com.lorranix.ngtv.data.models.epg.Epg
import com.lorranix.ngtv.data.models.epg.Program
import java.util.ArrayList

class EpgSectionBuilder(private val epg: Epg, private val isFullEpgMode: Boolean, private val isAvailableCatchUp: Boolean) {

    /**
     * Keys keep first-insertion order and HeaderEpg is a data class, so programs on the same date
     * and weekday share one header.
     */
    private val programsByHeader = LinkedHashMultimap.create<HeaderEpg, EpgProgramItem>()

    private fun groupPrograms(list: ArrayList<Program>) {
        list.forEach {
            // Mutates the incoming programs, stamping the channel and catch-up flag on each.
            it.channelId = epg.channelId
            it.isCanHasRecordProgram = isAvailableCatchUp
            val date: String = TimeFormatUtils.formatDate(it.startAtMillis, "d MMMM")
            val dayOfWeek = TimeFormatUtils.getDayOfWeekName(it.startAtMillis)
            // Detail is offered only in full EPG mode and only when a detail URL exists.
            val programItem = EpgProgramItem(program = it, hasDetail = (it.detailUrl != null) && isFullEpgMode, hasCatchUp = isAvailableCatchUp)
            val key = HeaderEpg(date, dayOfWeek)
            programsByHeader.put(key, programItem)
        }
    }

    fun buildItems(): ArrayList<EpgProgramItem> {
        groupPrograms(epg.programsList)

        val items = mutableListOf<EpgProgramItem>()
        // With an empty program list no header is produced and the result is empty.
        val headers = programsByHeader.keySet().toList()
        headers.forEach {
            items.add(EpgProgramItem(headerEpg = it))
            items.addAll(programsByHeader[it])
        }
        return items as ArrayList<EpgProgramItem>
    }
}
