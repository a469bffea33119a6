package audio.track;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ui.TrackNameProvider;

/**
 * Provides string names for tracks.
 */
public interface ShortTrackNameProvider extends TrackNameProvider {

    /**
     * Returns the short name to describe the given {@link Format}.
     */
    String getShortName(Format format);
}
