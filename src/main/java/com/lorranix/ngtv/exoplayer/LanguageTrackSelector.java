/*
 * Extends the standard track selector and also listens to player analytics events, so it can keep
 * lists of the audio and video formats the device can play and move between audio languages in a
 * priority order read from app resources. Format-change and disable events refresh those lists
 * from the current mapped track info and pass them to the registered audio or video listener. Some
 * playback errors lead to checkAudioAlternatives, which either hands the audio choices to the
 * listener or moves to the next language itself. selectNextAudioLanguage and the audio events
 * share selectedFormat and the preferLanguage flags, so the order of these calls decides which
 * language comes next.
 */
package com.lorranix.ngtv.exoplayer;

import android.content.Context;
import android.util.Pair;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LanguageTrackSelector extends DefaultTrackSelector implements AnalyticsListener {

    /**
     * Callbacks fired from language switches, audio analytics events and error recovery; they run
     * on whatever thread delivers those events.
     */
    public interface AudioTrackListener {
        void onLanguageSelected(Format oldFormat, Format newFormat);

        void onAudioReset();

        void onAudioFormatChanged(Format newFormat, ArrayList<Format> availableAudioTracks);

        void onAudioTracksAvailable(List<Format> tracks, Format selected);
    }

    public interface VideoTrackListener {
        void onVideoReset();

        void onVideoFormatChanged(Format newFormat, ArrayList<Format> availableTracks);
    }

    private AudioTrackListener audioListener;
    private VideoTrackListener videoListener;

    /**
     * Cleared and refilled in place on each refresh, and this same list object is passed to
     * listeners, so a listener that keeps it sees the contents change on the next refresh.
     */
    private final ArrayList<Format> audioFormats = new ArrayList<>();
    private final ArrayList<Format> videoFormats = new ArrayList<>();

    /**
     * Last known audio format, set by audio input format changes, setAudioLanguage and
     * selectNextAudioLanguage; pickLanguage treats null as no current track.
     */
    private Format selectedFormat;
    /**
     * Normalized language codes in priority order, with index 0 as the highest priority.
     */
    private String[] languages;

    /**
     * When true, the next pick jumps to the top-priority language unless that language is already
     * playing; defaultPreferLanguage holds the value restored on the next audio input format
     * change.
     */
    private boolean preferLanguage;
    private boolean defaultPreferLanguage;
    private boolean autoSelect = true;

    public LanguageTrackSelector(Context context, ExoTrackSelection.Factory trackSelectionFactory) {
        super(context, trackSelectionFactory);
        loadConfig(context);
    }

    private void loadConfig(Context context) {
        // Normalized so they compare equal to the normalized codes that pickLanguage builds from
        // track formats.
        languages = context.getResources().getStringArray(LanguageArrayIds.LANGUAGES);
        for (int i = 0; i < languages.length; i++) {
            languages[i] = Util.normalizeLanguageCode(languages[i]);
        }
        preferLanguage = context.getResources().getBoolean(BooleanResourceIds.DEFAULT_PREFER_LANGUAGE);
        defaultPreferLanguage = preferLanguage;
    }

    /**
     * Returns the index of the first renderer whose type equals rendererId, or -1 when there is
     * none; rendererId is unboxed for the comparison.
     */
    public static int findRendererIndex(MappingTrackSelector.MappedTrackInfo trackInfo, Integer rendererId) {
        final int n = trackInfo.getRendererCount();
        int rendererIndex = -1;
        for (int i = 0; i < n; i++) {
            if (trackInfo.getRendererType(i) == rendererId) {
                rendererIndex = i;
                break;
            }
        }
        return rendererIndex;
    }

    // Switches to another audio track when the current one is stuck or rejected by the server
    private void handleError(Throwable cause) {
        // Only a stuck audio playlist or an HTTP 510 response leads to looking for another audio
        // track; any other cause, including null, is ignored.
        if (cause instanceof AudioTrackPlaylistStuckException || (cause instanceof HttpDataSource.InvalidResponseCodeException && ((HttpDataSource.InvalidResponseCodeException) cause).responseCode == 510)) {
            checkAudioAlternatives();
        }
    }

    /**
     * Keeps only tracks reported as FORMAT_HANDLED, in group then track order; the list stays
     * empty when no mapped track info exists yet.
     */
    private void updateAudioFormats() {
        audioFormats.clear();
        final MappingTrackSelector.MappedTrackInfo mappedTrackInfo = getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null) return;
        final int audioRenderer = findRendererIndex(mappedTrackInfo, C.TRACK_TYPE_AUDIO);
        final TrackGroupArray audioTrackGroups = mappedTrackInfo.getTrackGroups(audioRenderer);

        for (int groupIndex = 0; groupIndex < audioTrackGroups.length; groupIndex++) {
            for (int trackIndex = 0; trackIndex < audioTrackGroups.get(groupIndex).length; trackIndex++) {
                final boolean isTrackSupported = (mappedTrackInfo.getTrackSupport(audioRenderer, groupIndex, trackIndex) == C.FORMAT_HANDLED);
                if (isTrackSupported) {
                    audioFormats.add(audioTrackGroups.get(groupIndex).getFormat(trackIndex));
                }
            }
        }
    }

    private void updateVideoFormats() {
        videoFormats.clear();
        final MappingTrackSelector.MappedTrackInfo mappedTrackInfo = getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null) return;

        final int videoRenderer = findRendererIndex(mappedTrackInfo, C.TRACK_TYPE_VIDEO);
        final TrackGroupArray videoTrackGroups = mappedTrackInfo.getTrackGroups(videoRenderer);

        for (int i = 0; i < videoTrackGroups.length; i++) {
            for (int j = 0; j < videoTrackGroups.get(i).length; j++) {

                final boolean isTrackSupported = (mappedTrackInfo.getTrackSupport(videoRenderer, i, j) == C.FORMAT_HANDLED);
                if (isTrackSupported) {
                    videoFormats.add(videoTrackGroups.get(i).getFormat(j));
                }
            }
        }
    }

    /**
     * Priorities are walked backwards and each one found is moved to the front, so the highest
     * priority ends up first. Example: audio [de, en, fr] with priorities [fr, en] gives [en, de,
     * fr], then [fr, en, de]. Priorities not present are skipped, and only the first copy of a
     * duplicate is moved.
     */
    private ArrayList<String> reorderLanguages(ArrayList<String> audioLanguages, String[] priorities) {
        ArrayList<String> reordered = new ArrayList<String>(audioLanguages.size());
        reordered.addAll(audioLanguages);

        for (int i = priorities.length - 1; i >= 0; i--) {
            if (reordered.remove(priorities[i])) {
                reordered.add(0, priorities[i]);
            }
        }

        return reordered;
    }

    /**
     * Sets the text language as well, so subtitles follow the chosen audio language.
     */
    private void applyLanguage(Format newFormat) {
        setParameters(buildUponParameters()
                .setPreferredAudioLanguage(newFormat.language)
                .setPreferredTextLanguage(newFormat.language)
        );
    }

    /**
     * Does nothing unless at least two playable audio formats exist.
     */
    private void checkAudioAlternatives() {
        updateAudioFormats();
        if (audioFormats.size() > 1) {
            if (autoSelect) {
                audioListener.onAudioTracksAvailable(audioFormats, selectedFormat);
            } else {
                selectNextAudioLanguage();
            }
        }
    }

    // returns the format and language that follow the current one in the priority-ordered language list
    public Pair<Format, String> pickLanguage(ArrayList<Format> alternatives, String[] languagesPriorities, Format currentAudioFormat, boolean preferLanguage) {
        if (alternatives.size() <= 1) {
            return new Pair<>(alternatives.get(0), Util.normalizeLanguageCode(Assertions.checkNotNull(alternatives.get(0).language)));
        } else {
            HashMap<String, Format> map = new HashMap<>();
            ArrayList<String> audioLanguages = new ArrayList<>(alternatives.size());
            for (Format format : alternatives) {
                map.put(Util.normalizeLanguageCode(Assertions.checkNotNull(format.language)), format);
                audioLanguages.add(Util.normalizeLanguageCode(format.language));
            }
            ArrayList<String> orderedAudioLanguages = reorderLanguages(audioLanguages, languagesPriorities);
            if (currentAudioFormat == null) {
                return new Pair<>(map.get(orderedAudioLanguages.get(0)), orderedAudioLanguages.get(0));
            }
            int currentIndex = orderedAudioLanguages.indexOf(Util.normalizeLanguageCode(Assertions.checkNotNull(currentAudioFormat.language)));

            if (currentIndex != 0 && preferLanguage) {
                return new Pair<>(map.get(orderedAudioLanguages.get(0)), orderedAudioLanguages.get(0));
            }

            int index = currentIndex + 1;

            if (index >= orderedAudioLanguages.size()) {
                index = 0;
            }

            return new Pair<>(map.get(orderedAudioLanguages.get(index)), orderedAudioLanguages.get(index));
        }
    }

    public void selectNextAudioLanguage() {
        updateAudioFormats();
        // Cycling needs at least two playable formats.
        if (audioFormats.size() < 2) return;

        Format nextFormat = pickLanguage(audioFormats, languages, selectedFormat, preferLanguage).first;
        // Saves the flag before it is cleared, so it can be restored when the new format actually
        // starts.
        defaultPreferLanguage = preferLanguage;
        applyLanguage(nextFormat);
        // Cleared so that repeated calls step through the list instead of snapping back to the
        // top-priority language each time.
        preferLanguage = false;
        Format oldFormat = selectedFormat;
        selectedFormat = nextFormat;
        if (audioListener != null) {
            audioListener.onLanguageSelected(oldFormat, nextFormat);
        }
    }

    /**
     * The format match uses the raw language string without normalizing it; if nothing matches,
     * selectedFormat is left unchanged.
     */
    public void setAudioLanguage(String language) {
        setParameters(buildUponParameters().setPreferredAudioLanguage(language));
        updateAudioFormats();
        for (Format format : audioFormats) {
            if (language != null && language.equals(format.language)) {
                selectedFormat = format;
                break;
            }
        }
    }

    /**
     * Example: 720 gives a maximum size of 1440 by 727, since 1.01 × 720 = 727.2 is truncated; the
     * 1% margin lets streams slightly above the requested height through. Zero or a negative value
     * removes all video size limits.
     */
    public void setMaxVideoHeight(int maxVideoHeight) {
        final Parameters.Builder builder = buildUponParameters();
        if (maxVideoHeight > 0) {
            builder.setMaxVideoSize(2 * maxVideoHeight, (int) (1.01 * maxVideoHeight));
        } else {
            builder.clearVideoSizeConstraints();
        }
        setParameters(builder);
    }

    @Override
    public void onAudioDisabled(EventTime eventTime, DecoderCounters decoderCounters) {
        if (audioListener != null) {
            audioListener.onAudioReset();
        }
    }

    @Override
    public void onAudioInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
        selectedFormat = format;
        // A real format change ends the effect of a manual switch, so the configured preference
        // applies again.
        preferLanguage = defaultPreferLanguage;

        if (audioListener != null) {
            // Formats are refreshed only when a listener is present to receive them.
            updateAudioFormats();
            audioListener.onAudioFormatChanged(selectedFormat, audioFormats);
        }
    }

    @Override
    public void onPlayerError(EventTime eventTime, PlaybackException error) {
        // The cause can be null, in which case handleError does nothing.
        handleError(error.getCause());
    }

    @Override
    public void onVideoDisabled(EventTime eventTime, DecoderCounters decoderCounters) {
        if (videoListener != null) {
            videoListener.onVideoReset();
        }
    }

    @Override
    public void onVideoInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
        if (videoListener != null) {
            // As with audio, the video list is rebuilt only when a listener is registered, so it
            // can be out of date otherwise.
            updateVideoFormats();
            videoListener.onVideoFormatChanged(format, videoFormats);
        }
    }

    public void setAudioListener(AudioTrackListener audioListener) {
        this.audioListener = audioListener;
    }

    public void setVideoListener(VideoTrackListener videoListener) {
        this.videoListener = videoListener;
    }
}
