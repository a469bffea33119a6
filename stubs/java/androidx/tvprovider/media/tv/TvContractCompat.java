// Stand-in for TvContractCompat of androidx.tvprovider (androidx.tvprovider:tvprovider), whose
// artifact is not served by any registry reachable here. Only the members the app calls are
// present; each delegates to the platform's android.media.tv.TvContract (preview programs and
// channel browsability exist there from API 26, so older releases get the same content URIs
// built from TvContract.AUTHORITY, and requestChannelBrowsable does nothing).
package androidx.tvprovider.media.tv;

import android.content.ContentUris;
import android.content.Context;
import android.media.tv.TvContract;
import android.net.Uri;
import android.os.Build;

public final class TvContractCompat {
    private static final int API_PREVIEW_PROGRAMS = 26;

    private TvContractCompat() {
    }

    /** The URI of one channel row. */
    public static Uri buildChannelUri(long channelId) {
        return TvContract.buildChannelUri(channelId);
    }

    /** The URI of one preview program row. */
    public static Uri buildPreviewProgramUri(long previewProgramId) {
        if (Build.VERSION.SDK_INT >= API_PREVIEW_PROGRAMS) {
            return TvContract.buildPreviewProgramUri(previewProgramId);
        }
        return ContentUris.withAppendedId(PreviewPrograms.CONTENT_URI, previewProgramId);
    }

    /** Asks the system to make the app's preview channel browsable (API 26+). */
    public static void requestChannelBrowsable(Context context, long channelId) {
        if (Build.VERSION.SDK_INT >= API_PREVIEW_PROGRAMS) {
            TvContract.requestChannelBrowsable(context, channelId);
        }
    }

    public static final class Channels {
        public static final Uri CONTENT_URI = TvContract.Channels.CONTENT_URI;

        private Channels() {
        }
    }

    public static final class PreviewPrograms {
        public static final Uri CONTENT_URI = Build.VERSION.SDK_INT >= API_PREVIEW_PROGRAMS
                ? TvContract.PreviewPrograms.CONTENT_URI
                : new Uri.Builder().scheme("content").authority(TvContract.AUTHORITY)
                        .appendPath("preview_program").build();

        public static final String COLUMN_CHANNEL_ID = TvContract.PreviewPrograms.COLUMN_CHANNEL_ID;

        private PreviewPrograms() {
        }
    }
}
