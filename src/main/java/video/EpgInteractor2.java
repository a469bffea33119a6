package video;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.Util;
import com.lorranix.ngtv.exoplayer.LanguageTrackSelector;
import com.lorranix.ngtv.exoplayer.VideoView;

import java.util.ArrayList;
import java.util.List;

import audio.track.ShortTrackNameProvider;

/**
 * Video resolution change manager (ScreenModule hands it to PlaybackController as
 * videoResolutionChangeManager): listens to the track selector's video callbacks, keeps the video
 * formats the stream offers and the one playing, lists them as VideoTrackItems for the track
 * selector, and caps the player's video height to the chosen one. The video counterpart of
 * audio.track.AudioTrackController.
 */
public class EpgInteractor2 implements LanguageTrackSelector.VideoTrackListener {
    private final ShortTrackNameProvider nameProvider;
    private final List<Format> formats = new ArrayList<>();
    private Format currentFormat;
    private VideoView videoView;

    public EpgInteractor2(ShortTrackNameProvider nameProvider) {
        this.nameProvider = nameProvider;
    }

    public void attach(VideoView videoView) {
        this.videoView = videoView;
        videoView.setTrackSelectorVideoListener(this);
    }

    @Override
    public void onVideoReset() {
        formats.clear();
        currentFormat = null;
    }

    @Override
    public void onVideoFormatChanged(Format newFormat, ArrayList<Format> availableTracks) {
        formats.clear();
        if (availableTracks != null) {
            formats.addAll(availableTracks);
        }
        currentFormat = newFormat;
    }

    /**
     * One item per offered format, in the selector's order; the playing one is marked current: the
     * decoder's format carries more than the offered one, so the two are matched by the stream's id.
     * Before the first format is known the list holds only the playing format, or is empty.
     */
    public List<VideoTrackItem> getTrackItems() {
        List<VideoTrackItem> items = new ArrayList<>();
        if (formats.isEmpty() && currentFormat != null) {
            items.add(new VideoTrackItem(nameProvider.getTrackName(currentFormat), currentFormat, true));
            return items;
        }
        for (Format format : formats) {
            items.add(new VideoTrackItem(nameProvider.getTrackName(format), format,
                    currentFormat != null && Util.areEqual(format.id, currentFormat.id)));
        }
        return items;
    }

    /**
     * Caps the player's video height to the chosen item's; an item without a known height lifts
     * the cap.
     */
    public void selectTrack(VideoTrackItem item) {
        if (videoView == null || item == null) {
            return;
        }
        Format format = item.getFormat();
        if (format == null || format.height == Format.NO_VALUE) {
            videoView.setPreferredResolutionVideo(null);
        } else {
            videoView.setPreferredResolutionVideo(format.height);
        }
    }

    public void release() {
        if (videoView != null) {
            videoView.setTrackSelectorVideoListener(null);
        }
        videoView = null;
        formats.clear();
        currentFormat = null;
    }
}
