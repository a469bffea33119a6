/*
 * Reads the TV provider's channels and preview programs through the context's ContentResolver.
 * Looking up a channel by name queries the provider for the full channel list each time it is
 * called. Deletion first collects the matching program ids from a single query and closes that
 * cursor, then sends one delete per id.
 */
package com.lorranix.ngtv.initializereciever

import android.content.Context
import android.provider.BaseColumns
import androidx.tvprovider.media.tv.Channel
import androidx.tvprovider.media.tv.TvContractCompat

class ChannelResolver(private val context: Context) {
    /**
     * Returns the id of the first channel whose display name equals name exactly, or -1 when
     * nothing matches or the query returns no cursor.
     */
    fun findChannelIdByName(name: String): Long {
        return getAllChannels().firstOrNull { it.displayName == name }?.id ?: -1L
    }

    /**
     * A null cursor becomes an empty list through orEmpty, and use closes the cursor once every
     * row is read.
     */
    fun getAllChannels(): List<Channel> = context.contentResolver.query(
        TvContractCompat.Channels.CONTENT_URI,
        Channel.PROJECTION,
        null,
        null,
        null
    )?.use {
        val entities = ArrayList<Channel>()
        while (it.moveToNext()) {
            entities.add(Channel.fromCursor(it))
        }
        entities
    }.orEmpty()

    // Removes every preview program that belongs to the given channel
    fun deleteByChannelId(channelId: Long) {
        val linkIds = mutableListOf<Long>()
        context.contentResolver.query(
            TvContractCompat.PreviewPrograms.CONTENT_URI,
            null,
            null,
            null,
            null
        )?.apply {
            try {
                // The do-while body reads a row before any move result is checked, so it needs at
                // least one row.
                if (count > 0) {
                    val idChannelIdColumnIndex = getColumnIndexOrThrow(TvContractCompat.PreviewPrograms.COLUMN_CHANNEL_ID)
                    val idColumnIndex = getColumnIndexOrThrow(BaseColumns._ID)
                    moveToFirst()
                    do {
                        // A row is skipped when its channel id is null or differs from channelId,
                        // and its id is dropped when _ID is null.
                        var idId: Long?
                        idChannelIdColumnIndex.let { if (isNull(it)) null else getLong(it) }.takeIf { idChannelId -> idChannelId == channelId }?.also {
                            idColumnIndex.let { if (isNull(it)) null else getLong(it) }.let { _idId -> idId = _idId }
                            idId?.let(linkIds::add)
                        }
                    } while (moveToNext())
                }
            } catch (throwable: Throwable) {
                // Any error, such as a missing column, is printed and ends the scan, but the ids
                // gathered so far are still deleted.
                throwable.printStackTrace()
            }
            close()
        }
        // Deletes run only after the cursor is closed, with one program URI for each collected id.
        linkIds.forEach { id -> context.contentResolver.delete(TvContractCompat.buildPreviewProgramUri(id), null, null) }
    }
}
