/*
 * Turns a program page into its program list and page number. Once page reaches totalPages, for
 * example page 4 of 4, it appends MediatekaProgram.EndPoint to the response's own list.
 */
package com.lorranix.ngtv.mediateka.data.service

import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.data.model.response.ProgramsResponse

internal object ProgramsPageMapper : (ProgramsResponse) -> Pair<List<MediatekaProgram>, Int> {
    override fun invoke(it: ProgramsResponse): Pair<List<MediatekaProgram>, Int> {
        if (it.page >= it.totalPages) {
            it.mediatekas.add(MediatekaProgram.EndPoint)
        }

        return Pair(it.mediatekas, it.page)
    }

}
