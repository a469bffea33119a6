package app.contract;

import com.lorranix.ngtv.data.models.channel.ChannelItem;

import java.util.List;

/**
 * Searches channels by a free-text query and emits the matching list.
 */
public interface ChannelSearch {
    gc.t_2<List<ChannelItem>> searchChannels(String query);
}
