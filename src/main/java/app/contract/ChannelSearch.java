/*
 * Contract for looking up channels that match a query string, delivered once as a Single.
 */
package app.contract;

import com.lorranix.ngtv.data.models.channel.ChannelItem;

import io.reactivex.Single;

import java.util.List;

public interface ChannelSearch {
    Single<List<ChannelItem>> searchChannels(String query);
}
