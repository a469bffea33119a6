package com.lorranix.ngtv.exoplayer;

import tv.hls.omegatv.box.R;

/** Array resources read by LanguageTrackSelector. */
public final class LanguageArrayIds {
    /** Audio languages in order of preference (ISO 639 codes). */
    public static final int LANGUAGES = R.array.preferred_audio_languages;

    private LanguageArrayIds() {
    }
}
