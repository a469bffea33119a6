/*
 * Contract for persisting playback state: the last channel number, channel id, position and URL, a
 * map of Integer-keyed persisted states that can be read, set, added to one state at a time or
 * cleared, and the stored license information, which can be set or cleared.
 */
package app.contract;

import com.lorranix.ngtv.data.models.playback.PlaybackPersistState;
import com.lorranix.omegatv.auth.domain.model.LicenseInfo;

import java.util.Map;

public interface PlaybackStateStore {
    int getLastChannel();

    void setLastChannel(int channel);

    int getLastPosition();

    void setLastPosition(int position);

    String getLastUrl();

    void setLastUrl(String url);

    Map<Integer, PlaybackPersistState> getPersistedStates();

    void setPersistedStates(Map<Integer, PlaybackPersistState> value);

    void clearStates();

    void savePlaybackState(PlaybackPersistState playbackState);

    void setLastChannelId(String channelId);

    String getLastChannelId();

    void setLicense(LicenseInfo licenseInfo);

    void clearLicense();
}
