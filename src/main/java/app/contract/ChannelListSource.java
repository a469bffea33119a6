/*
 * Contract for a source that emits the channel list once as a Single.
 */
package app.contract;

import com.lorranix.ngtv.data.models.channel.ChannelItem;

import io.reactivex.Single;

import java.util.List;

public interface ChannelListSource {
    Single<List<ChannelItem>> observeChannels();
}
