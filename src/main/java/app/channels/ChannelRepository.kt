/*
 * Loads stored per-channel settings from the database as a Flowable, copies them onto ChannelItem
 * objects, and writes ChannelItem settings back as MetadataChannel rows. Merging and conversion go
 * through one ChannelMetadataMerger, whose blocked and favorite flags build up across merge calls
 * and drop back to false only through resetFlags or clearAllChannels. Saving and clearing return
 * Completables, so database writes run only when a caller subscribes.
 */
package app.channels

import com.lorranix.ngtv.data.database.db.AppDatabase
import com.lorranix.ngtv.data.models.MetadataChannel
import com.lorranix.ngtv.data.models.channel.ChannelItem
import io.reactivex.Completable
import io.reactivex.Flowable

class ChannelRepository(private val database: AppDatabase) {
    /**
     * A single merger per repository, so its flags carry over from one mergeMetadata call to the
     * next.
     */
    private val merger: ChannelMetadataMerger = ChannelMetadataMerger()

    fun observeMetadataChannels(): Flowable<List<MetadataChannel>> =
        database.metadataChannelDao().allChannels

    /**
     * Changes the given items in place and returns the same list. Every item is checked against
     * every metadata entry. When several entries match one item, the last matching entry in the
     * list decides the values. An empty metadata list leaves the items as they were.
     */
    fun mergeMetadata(channelItemList: List<ChannelItem>, metadataChannelList: List<MetadataChannel>): List<ChannelItem> {
        channelItemList.forEach { channel ->
            metadataChannelList.forEach { meta ->
                merger.applyMetadata(channel, meta)
            }
        }
        return channelItemList
    }

    fun hasBlockedChannels(): Boolean = merger.hasBlockedChannels()

    fun hasFavoriteChannels(): Boolean = merger.hasFavoriteChannels()

    fun resetFlags() {
        merger.resetFlags()
    }

    fun clearAllChannels(): Completable {
        // Flags are reset at call time. The deletion itself is wrapped in the returned Completable.
        merger.resetFlags()
        // The flags are already false at this point, even if the Completable is never subscribed
        // and the rows stay in the database.
        return Completable.fromAction { deleteAllChannels() }
    }

    /**
     * The item is turned into a row inside the action, so the item's field values at subscribe
     * time are the ones saved.
     */
    fun saveChannel(channelItem: ChannelItem): Completable =
        Completable.fromAction { insertChannelAction(channelItem) }

    private fun deleteAllChannels() {
        database.metadataChannelDao().clear()
    }

    private fun insertChannelAction(channel: ChannelItem) {
        database.metadataChannelDao().insert(merger.toMetadataChannel(channel))
    }

    class ChannelMetadataMerger {
        /**
         * Only applyMetadata sets this to true, and only resetFlags sets it back to false.
         */
        private var hasBlocked = false
        private var hasFavorites = false

        // Copies the stored metadata onto the channel when it matches by id or by url
        fun applyMetadata(channelItem: ChannelItem, metadataChannel: MetadataChannel) {
            // An entry with a null id never matches by id, even when the item's id is null as
            // well.
            val matchById = metadataChannel.channelId != null && metadataChannel.channelId == channelItem.id
            val matchByUrl = metadataChannel.channelUrl != null && metadataChannel.channelUrl == channelItem.url
            if (matchById || matchByUrl) {
                channelItem.aspectRatio = metadataChannel.aspectRatio
                channelItem.isUnlockedAdult = metadataChannel.isUnblockedAdultChannel
                // A later matching entry that is not blocked does not clear the flag.
                if (metadataChannel.isBlocked) hasBlocked = true
                channelItem.isBlocked = metadataChannel.isBlocked
                if (metadataChannel.isFavorite) hasFavorites = true
                channelItem.isFavorite = metadataChannel.isFavorite
                channelItem.preferAudioLang = metadataChannel.preferAudioLang
                channelItem.preferVideoHeightMax = metadataChannel.preferVideoHeightMax
            }
        }

        fun hasBlockedChannels(): Boolean = hasBlocked

        fun hasFavoriteChannels(): Boolean = hasFavorites

        fun resetFlags() {
            hasBlocked = false
            hasFavorites = false
        }

        fun toMetadataChannel(channelItem: ChannelItem): MetadataChannel {
            val metadata = MetadataChannel()
            // The id takes precedence. The url is stored only when the id is null. When both are
            // null, neither key field is assigned.
            if (channelItem.id != null) {
                metadata.channelId = channelItem.id
            } else if (channelItem.url != null) {
                metadata.channelUrl = channelItem.url
            }
            metadata.aspectRatio = channelItem.aspectRatio
            metadata.isBlocked = channelItem.isBlocked
            metadata.isFavorite = channelItem.isFavorite
            metadata.isUnblockedAdultChannel = channelItem.isUnlockedAdult
            metadata.preferAudioLang = channelItem.preferAudioLang
            metadata.preferVideoHeightMax = channelItem.preferVideoHeightMax
            return metadata
        }
    }
}
