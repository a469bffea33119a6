package com.lorranix.ngtv.mediateka.data.model

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The root of a program's tree (the film, or the series a season or episode belongs to), kept
 * with a watched program as its root_program column and handed to the interactor as the program
 * to open again.
 *
 * Built from a program with [ProgramRoot] (program); [NULL] marks "not built yet". The no-argument
 * instance also serves WatchedMeDaoImpl as the Room converter of the column: [toStr] / [fromStr]
 * write and read the root as the JSON of its server fields.
 */
open class ProgramRoot() : MediatekaProgram() {

    constructor(program: MediatekaProgram) : this() {
        copyServerFields(program)
    }

    /** The root as the JSON of its server fields; null for no root or [NULL]. */
    fun toStr(root: ProgramRoot?): String? =
        if (root == null || root is NullProgram) null else gson.toJson(root)

    /** Reads back what [toStr] wrote; null or blank gives [NULL]. */
    fun fromStr(value: String?): ProgramRoot {
        if (value.isNullOrBlank()) return NULL
        return gson.fromJson(value, ProgramRoot::class.java).apply { parseSeasonsAndEpisodesId() }
    }

    @Suppress("unused")
    object NULL : ProgramRoot(), NullProgram

    private companion object {
        // Only the @Expose fields: the local ones (rootProgram among them) stay out of the column.
        val gson: Gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
    }
}
