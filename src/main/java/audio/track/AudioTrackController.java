/*
 * Bridges a video view's audio track selector to a UI listener. attach registers the controller as
 * the view's audio listener. The selector's callbacks then refill a language-keyed map of formats
 * and record the current format, which the controller turns into TrackItem lists and short labels
 * for the listener. selectTrack and setPreferredLanguage send a language back to the view, which
 * reports the outcome through the same callbacks. release undoes attach and drops the listener;
 * after it, selectTrack returns without effect.
 */
package audio.track;

import android.util.Pair;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.Util;
import com.lorranix.ngtv.exoplayer.LanguageTrackSelector;
import com.lorranix.ngtv.exoplayer.VideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AudioTrackController implements LanguageTrackSelector.AudioTrackListener {
    private ShortTrackNameProvider nameProvider;
    private Listener listener = null;
    /**
     * Holds one format per language: a later format with the same language replaces an earlier
     * one, and a null language is a valid key, so the size counts distinct languages rather than
     * tracks.
     */
    private HashMap<String, Format> formatsByLanguage = new HashMap<String, Format>();
    private Format currentFormat;
    private VideoView videoView;

    public AudioTrackController(ShortTrackNameProvider shortTrackNameProvider) {
        nameProvider = shortTrackNameProvider;
    }

    /**
     * A null track gives "--" for both labels, which is what is shown when no audio format is
     * known.
     */
    private TrackItem.TrackLabel createLabel(Format track) {
        return new TrackItem.TrackLabel(
                track != null ? nameProvider.getTrackName(track) : "--",
                track != null ? nameProvider.getShortName(track) : "--");
    }

    /**
     * True only with two or more distinct languages; an empty map or a single language gives
     * false.
     */
    private boolean hasMultipleTracks() {
        return formatsByLanguage.size() > 1;
    }

    /**
     * Builds one item per format in input order and marks as current the item whose track equals
     * currentFormat. Items sharing preferredFormat's language are flagged not available, and the
     * pair's second element is the last such item, or null if none matches. For example, with
     * formats [en, fr, en] and preferred en, items 1 and 3 are flagged and item 3 is returned.
     */
    private Pair<List<TrackItem>, TrackItem> buildTrackItems(List<Format> formats, Format preferredFormat) {
        TrackItem availableTrack = null;
        List<TrackItem> items = new ArrayList<>();
        for (Format track : formats) {
            TrackItem trackItem = new TrackItem(createLabel(track), track, false);
            trackItem.setCurrent(trackItem.getTrack().equals(currentFormat));
            trackItem.setAvailable(!isSameLanguage(track, preferredFormat));
            if (!trackItem.isAvailable()) {
                availableTrack = trackItem;
            }
            items.add(trackItem);
        }
        return new Pair<>(items, availableTrack);
    }

    @Override
    public void onLanguageSelected(Format oldFormat, Format newFormat) {
        if (listener != null) {
            listener.onFormatChanged(oldFormat, newFormat);
        }
    }

    @Override
    public void onAudioReset() {
        // Because the map is now empty, the listener receives "--" together with false.
        formatsByLanguage.clear();
        if (listener != null) {
            listener.onLabelChanged(createLabel(null).labelShort,
                    hasMultipleTracks());
        }
    }

    @Override
    public void onAudioFormatChanged(Format preferredFormat, ArrayList<Format> completeFormats) {
        // The map is rebuilt from scratch so languages from an earlier stream do not linger into
        // the new list.
        formatsByLanguage.clear();
        for (Format completeFormat : completeFormats) {
            formatsByLanguage.put(completeFormat.language, completeFormat);
        }
        currentFormat = preferredFormat;
        if (listener != null) {
            listener.onLabelChanged(createLabel(preferredFormat).labelShort,
                    hasMultipleTracks());
        }
    }

    @Override
    public void onAudioTracksAvailable(List<Format> formats, Format preferredFormat) {
        Pair<List<TrackItem>, TrackItem> trackItemPair = buildTrackItems(formats, preferredFormat);
        if (listener != null) {
            listener.onTracksAvailable(trackItemPair.first, trackItemPair.second);
        }
    }

    public void attach(VideoView videoView) {
        this.videoView = videoView;
        videoView.setTrackSelectorAudioListener(this);
    }

    /**
     * Two nulls count as the same through the identity check, and exactly one null counts as
     * different. Otherwise the language strings are compared null-safely, so two formats that both
     * lack a language match.
     */
    public boolean isSameLanguage(Format formatA, Format formatB) {
        if (formatA == formatB) return true;
        if (formatA == null || formatB == null) {
            return false;
        }

        return Util.areEqual(formatA.language, formatB.language);
    }

    public List<TrackItem> getTrackItems() {
        List<TrackItem> trackItems = new ArrayList<>();
        // With zero or one language, returns a single item for currentFormat marked current,
        // labelled "--" when no format has been reported.
        if (!hasMultipleTracks()) {
            trackItems.add(new TrackItem(createLabel(currentFormat), currentFormat, false, true));
            return trackItems;
        }
        // The order follows HashMap iteration, not the order in which the selector reported the
        // formats.
        for (Format track : formatsByLanguage.values()) {
            TrackItem trackItem = new TrackItem(createLabel(track), track, false,
                    isSameLanguage(track, currentFormat));
            trackItems.add(trackItem);
        }
        return trackItems;
    }

    public void selectTrack(TrackItem trackItem) {
        if (videoView == null) {
            return;
        }
        if (trackItem == null) {
            return;
        }
        // A default item sends an empty language tag and, unlike a specific track, does not call
        // onLabelChanged.
        if (trackItem.isDefault()) {
            videoView.setPreferredAudioLanguage("");
        } else {
            videoView.setPreferredAudioLanguage(trackItem.getTrack().language);
            if (listener != null) {
                listener.onLabelChanged(trackItem.getLabelShort(), hasMultipleTracks());
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setPreferredLanguage(String language) {
        videoView.setPreferredAudioLanguage(language);
    }

    /**
     * Unregisters from the view before clearing state, so no selector callback reaches the cleared
     * map or listener.
     */
    public void release() {
        if (videoView != null) {
            videoView.setTrackSelectorAudioListener(null);
        }
        videoView = null;
        listener = null;
        formatsByLanguage.clear();
    }

    public interface Listener {
        void onFormatChanged(Format oldFormat, Format newFormat);
        void onLabelChanged(String labelShort, boolean hasMultipleTracks);
        void onTracksAvailable(List<TrackItem> formats, TrackItem availableTrack);
    }
}
