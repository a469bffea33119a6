package app.contract;

import com.lorranix.ngtv.data.models.channel.ChannelItem;

import java.util.List;

/**
 * Supplies the channel list through the returned stream.
 */
public interface ChannelListSource {
    gc.t_2<List<ChannelItem>> observeChannels();
}
