package video;

import com.google.android.exoplayer2.Format;

import java.util.Objects;

/**
 * One video quality of the playing stream, as listed in the audio/video track selector: its
 * label, its format and whether it is the one playing now. The video counterpart of
 * audio.track.TrackItem.
 */
public class VideoTrackItem {
    private final String label;
    private final Format format;
    private final boolean isCurrent;

    public VideoTrackItem(String label, Format format, boolean isCurrent) {
        this.label = label;
        this.format = format;
        this.isCurrent = isCurrent;
    }

    public String getLabel() {
        return label;
    }

    public Format getFormat() {
        return format;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    /**
     * Equal when they stand for the same format, whatever their labels or flags.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(format, ((VideoTrackItem) o).format);
    }

    @Override
    public int hashCode() {
        return Objects.hash(format);
    }
}
