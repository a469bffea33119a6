/*
 * Builds human-readable track names from an ExoPlayer Format using localized string resources, and
 * derives a short uppercase code from them. getTrackName first classifies the format as video,
 * audio or other, then joins only the pieces that apply: role, resolution and bitrate for video;
 * display language for audio; and language plus role, or else the format's label, otherwise.
 * joinParts drops empty pieces and joins the rest with a list pattern from resources, and an empty
 * final result becomes the localized unknown string.
 */
package audio.track;

import android.content.res.Resources;
import android.text.TextUtils;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ui.R;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

import java.util.Locale;

/** Provides localized track name. */
public class LocalizedTrackNameProvider implements ShortTrackNameProvider {

    private final Resources resources;

    /**
     * Creates an instance.
     *
     * @param resources Resources used to get the localized string.
     */
    public LocalizedTrackNameProvider(Resources resources) {
        // checkNotNull makes a null Resources fail here at construction rather than at the first
        // string lookup.
        this.resources = Assertions.checkNotNull(resources);
    }

    // User-visible names.

    private String getBitrateText(Format format) {
        // Bits per second are shown as megabits, so 2500000 becomes 2.5 in the formatted string;
        // NO_VALUE gives an empty part, which joinParts drops.
        int bitrate = format.bitrate;
        return bitrate == Format.NO_VALUE
                ? ""
                : resources.getString(R.string.exo_track_bitrate, bitrate / 1000000f);
    }

    private String getLabelText(Format format) {
        return TextUtils.isEmpty(format.label) ? "" : format.label;
    }

    private String getBaseName(Format format) {
        String languageName = joinParts(getLanguageName(format), getRoleText(format));
        return TextUtils.isEmpty(languageName) ? getLabelText(format) : languageName;
    }

    /**
     * An empty or undetermined ("und") language gives "--". Otherwise the display name is in the
     * default locale: API 21 and later parse full BCP 47 tags such as "pt-BR", while older
     * releases treat the whole string as a language code.
     */
    private String getLanguageName(Format format) {
        String language = format.language;
        return TextUtils.isEmpty(language) || C.LANGUAGE_UNDETERMINED.equals(language)
                ? "--"
                : (Util.SDK_INT >= 21
                ? Locale.forLanguageTag(language)
                : new Locale(language)).getDisplayName();
    }

    private String getResolutionText(Format format) {
        int width = format.width;
        int height = format.height;
        return width == Format.NO_VALUE || height == Format.NO_VALUE
                ? ""
                : resources.getString(R.string.exo_track_resolution, width, height);
    }

    /**
     * Each set role bit appends its label in a fixed order. The caption and
     * describes-music-and-sound bits share one label, which is added once even when both bits are
     * set.
     */
    private String getRoleText(Format format) {
        String roles = "";
        if ((format.roleFlags & C.ROLE_FLAG_ALTERNATE) != 0) {
            roles = joinParts(roles, resources.getString(R.string.exo_track_role_alternate));
        }
        if ((format.roleFlags & C.ROLE_FLAG_SUPPLEMENTARY) != 0) {
            roles = joinParts(roles, resources.getString(R.string.exo_track_role_supplementary));
        }
        if ((format.roleFlags & C.ROLE_FLAG_COMMENTARY) != 0) {
            roles = joinParts(roles, resources.getString(R.string.exo_track_role_commentary));
        }
        if ((format.roleFlags & (C.ROLE_FLAG_CAPTION | C.ROLE_FLAG_DESCRIBES_MUSIC_AND_SOUND)) != 0) {
            roles = joinParts(roles, resources.getString(R.string.exo_track_role_closed_captions));
        }
        return roles;
    }

    /**
     * Classification falls back step by step: the sample MIME type first, then the codec strings,
     * then the presence of a width or height, then a channel count or sample rate.
     */
    private static int getTrackType(Format format) {
        int trackType = MimeTypes.getTrackType(format.sampleMimeType);
        if (trackType != C.TRACK_TYPE_UNKNOWN) {
            return trackType;
        }
        if (MimeTypes.getVideoMediaMimeType(format.codecs) != null) {
            return C.TRACK_TYPE_VIDEO;
        }
        if (MimeTypes.getAudioMediaMimeType(format.codecs) != null) {
            return C.TRACK_TYPE_AUDIO;
        }
        if (format.width != Format.NO_VALUE || format.height != Format.NO_VALUE) {
            return C.TRACK_TYPE_VIDEO;
        }
        if (format.channelCount != Format.NO_VALUE || format.sampleRate != Format.NO_VALUE) {
            return C.TRACK_TYPE_AUDIO;
        }
        return C.TRACK_TYPE_UNKNOWN;
    }

    /**
     * Empty parts are skipped. The first non-empty part becomes the result, and each later one is
     * folded in with the list pattern, so ("English", "", "Commentary") joins just two parts.
     */
    private String joinParts(String... parts) {
        String result = "";
        for (String part : parts) {
            if (part.length() > 0) {
                result = TextUtils.isEmpty(result) ? part : resources.getString(R.string.exo_item_list, result, part);
            }
        }
        return result;
    }

    // TrackNameProvider implementation

    @Override
    public String getShortName(Format format) {
        // Takes the first three characters uppercased in the default locale, so "English" gives
        // "ENG"; names shorter than three characters, such as "--", are kept whole.
        String name = getTrackName(format);
        return name.substring(0, Math.min(name.length(), 3)).toUpperCase();
    }

    @Override
    public String getTrackName(Format format) {
        int trackType = getTrackType(format);
        String trackName;
        if (trackType == C.TRACK_TYPE_VIDEO) {
            trackName =
                    joinParts(getRoleText(format), getResolutionText(format), getBitrateText(format));
        } else if (trackType == C.TRACK_TYPE_AUDIO) {
            // Audio names use only the language, so role flags and bitrate never appear for audio
            // tracks.
            trackName = joinParts(getLanguageName(format));
        } else {
            trackName = getBaseName(format);
        }
        return trackName.length() == 0 ? resources.getString(R.string.exo_track_unknown) : trackName;
    }
}
