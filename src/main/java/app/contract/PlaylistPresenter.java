/*
 * Contract for the playlist screen's presenter. Views subscribe to Flowable and Observable streams
 * for categories, the selected category and channel, loading state, downloads, favorites, channel
 * items and channel playback pairs, and drive the presenter through category and index selection,
 * a search query, a favorites-only filter, refresh and reset calls, channel clicks and download
 * additions. bindResources hands in Android Resources, and release is a separate call.
 */
package app.contract;

import android.content.res.Resources;

import com.lorranix.ngtv.data.models.categories.Category;
import com.lorranix.ngtv.data.models.channel.ChannelItem;
import com.lorranix.ngtv.domain.playlist.DownloadPlaylistManager;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public interface PlaylistPresenter {
    Flowable<List<Category>> observeCategoryList();

    Flowable<Category> observeSelectedCategory();

    Flowable<ChannelItem> observeSelectedChannel();

    void selectCategory(Category selectionPath);

    void clearSelection();

    ChannelItem getChannelAt(int position);

    void setQuery(String query);

    void setFavoritesOnly(boolean favoritesOnly);

    Observable<Boolean> observeLoading();

    void setLoading(boolean loading);

    void refreshChannels();

    void resetChannels();

    ChannelItem getCurrentChannel();

    Flowable<DownloadPlaylistManager.DownloadPlaylistState> observeDownloads();

    /**
     * Each emitted pair couples a channel with a boolean flag.
     */
    Flowable<Pair<ChannelItem, Boolean>> observeChannelPlaying();

    Flowable<Pair<ChannelItem, Boolean>> observePlaybackPair();

    Flowable<Boolean> observeFavorite();

    void selectIndex(int view);

    void addToDownloads(ChannelItem playlist);

    void removeAt(int pos);

    void onChannelClick(ChannelItem playlist);

    void release();

    ArrayList<ChannelItem> getChannelsOf(Category sectionModel);

    Flowable<List<ChannelItem>> observeChannelItems();

    Observable<ArrayList<ChannelItem>> observeChannelList();

    void bindResources(Resources res);
}
