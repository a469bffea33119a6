/*
 * Declares a store for metadata channels: a live list of all channels, a single-row insert, and a
 * full clear.
 */
package app.channel.dao;

import com.lorranix.ngtv.data.models.MetadataChannel;

import io.reactivex.Flowable;

import java.util.List;

public interface MetadataChannelDao {
    Flowable<List<MetadataChannel>> getAllChannels();

    void insert(MetadataChannel metadataChannel);

    void clear();
}
