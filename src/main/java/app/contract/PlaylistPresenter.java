package app.contract;

import android.content.res.Resources;

import com.lorranix.ngtv.data.models.categories.Category;
import com.lorranix.ngtv.data.models.channel.ChannelItem;
import com.lorranix.ngtv.domain.playlist.DownloadPlaylistManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * Presenter for categories, channels, downloads, favorites and loading state. Views read state
 * through the returned streams and change it through the setters.
 */
public interface PlaylistPresenter {
    gc.g_2<List<Category>> observeCategoryList();

    gc.g_2<Category> observeSelectedCategory();

    gc.g_2<ChannelItem> observeSelectedChannel();

    /**
     * Selecting or clearing here drives what observeSelectedCategory emits.
     */
    void selectCategory(Category selectionPath);

    void clearSelection();

    ChannelItem getChannelAt(int position);

    void setQuery(String query);

    void setFavoritesOnly(boolean favoritesOnly);

    gc.n_2<Boolean> observeLoading();

    void setLoading(boolean loading);

    void refreshChannels();

    void resetChannels();

    ChannelItem getCurrentChannel();

    gc.g_2<DownloadPlaylistManager.DownloadPlaylistState> observeDownloads();

    gc.g_2<Pair<ChannelItem, Boolean>> observeChannelPlaying();

    gc.g_2<Pair<ChannelItem, Boolean>> observePlaybackPair();

    gc.g_2<Boolean> observeFavorite();

    void selectIndex(int view);

    void addToDownloads(ChannelItem playlist);

    void removeAt(int pos);

    void onChannelClick(ChannelItem playlist);

    void release();

    ArrayList<ChannelItem> getChannelsOf(Category sectionModel);

    gc.g_2<List<ChannelItem>> observeChannelItems();

    gc.n_2<ArrayList<ChannelItem>> observeChannelList();

    void bindResources(Resources res);
}
