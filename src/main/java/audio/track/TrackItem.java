/*
 * Holds one selectable track for a menu: its full and short labels, its Format, and flags for
 * default, current and available. Identity rests on the Format alone, so equals and hashCode
 * ignore the labels and flags. TrackLabel carries the label pair into the constructors.
 */
package audio.track;

import com.google.android.exoplayer2.Format;

import java.util.Objects;

public class TrackItem {
    private final String labelFull;
    private final String labelShort;
    private final Format track;
    private final boolean isDefault;
    /**
     * Starts true; only setAvailable changes it.
     */
    private boolean isAvailable = true;
    private boolean isCurrent;

    public TrackItem(String labelFull, String labelShort, Format track, boolean isDefault) {
        this(labelFull, labelShort, track, isDefault, false);
    }

    /**
     * Has a null track and "--" labels, with default true and current false.
     */
    public static TrackItem createDefaultItem() {
        return new TrackItem("--", "--", null, true);
    }

    @Override
    public boolean equals(Object o) {
        // Because only the track is compared, items with different labels but the same Format are
        // equal, and all null-track items are equal to each other.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final TrackItem that = (TrackItem) o;
        return Objects.equals(track, that.track);
    }

    public String getLabelFull() {
        return labelFull;
    }

    public String getLabelShort() {
        return labelShort;
    }

    public Format getTrack() {
        return track;
    }

    @Override
    public int hashCode() {
        return Objects.hash(track);
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    /**
     * The preferred argument is stored as isDefault.
     */
    public TrackItem(TrackLabel labels, Format track, boolean preferred) {
        this(labels.labelFull, labels.labelShort, track, preferred, false);
    }

    public TrackItem(TrackLabel labels, Format track, boolean preferred, boolean isCurrent) {
        this(labels.labelFull, labels.labelShort, track, preferred, isCurrent);
    }

    public TrackItem(String labelFull, String labelShort, Format track, boolean preferred, boolean isCurrent) {
        this.labelFull = labelFull;
        this.labelShort = labelShort;
        this.track = track;
        this.isDefault = preferred;
        this.isCurrent = isCurrent;
    }

    public static class TrackLabel {

        String labelFull;
        String labelShort;

        public TrackLabel(String labelFull, String labelShort) {
            this.labelFull = labelFull;
            this.labelShort = labelShort;
        }

        public TrackLabel(String labelFull) {
            // The short label is the first three characters uppercased when there are at least
            // three, so "French" gives "FRE"; shorter labels are reused unchanged.
            this(labelFull, labelFull.length() >= 3 ? labelFull.substring(0, 3).toUpperCase(): labelFull);
        }
    }
}
