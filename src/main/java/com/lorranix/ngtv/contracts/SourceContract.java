package com.lorranix.ngtv.contracts;

import com.lorranix.core.SourceType;

/**
 * Where the playlist and the programme guide come from: the operator's default source, or a
 * custom, operator or firmware source. The playlist, EPG and timeshift repositories ask the
 * SourceManager for their URLs; sources report through one SourceCallbacks instance.
 */
public interface SourceContract {

    /**
     * Intent extra that carries a playlist file to open as a custom source. AuthActivity puts the
     * file under "path_to_file", and PlaybackPresenter reads the path under that same key once
     * this extra is present.
     */
    String EXTRA_SOURCE = "path_to_file";

    interface SourceManager {
        /**
         * URL of the default playlist, requested with the language and image-quality queries.
         */
        String getCurrentSource();

        SourceType getSourceType();

        /**
         * URL of the default programme guide for all channels.
         */
        String getSourceId();

        /**
         * Programme guide URL held for the given source type.
         */
        String getSourceUrl(SourceType type);

        /**
         * Programme guide URL of one channel, queried with the from/to day range.
         */
        String getChannelSourceId(int channelId);

        /**
         * False when no guide source is set, in which case the guide is not requested at all.
         */
        boolean hasSource();

        /**
         * Playlist location handed to the custom playlist provider for the given source type.
         */
        String getPlaylistSource(SourceType type);

        String getCustomPlaylistUrl();

        String getCustomEpgUrl();

        /**
         * Only one listener is held; a later call replaces the earlier one.
         */
        void setListener(SourceCallbacks listener);

        /**
         * True while a source other than the default one is in use.
         */
        boolean isActive();
    }

    /**
     * Receives the source events. The application holds a single instance of it.
     */
    interface SourceCallbacks {
    }

    /**
     * Kind of configuration change waiting to be applied to the playlist or the guide.
     */
    enum ConfigurationChangeType {
        CHANGE_SOURCE
    }
}
