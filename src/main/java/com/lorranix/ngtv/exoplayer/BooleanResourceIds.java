package com.lorranix.ngtv.exoplayer;

import tv.hls.omegatv.box.R;

/** Boolean resources read by LanguageTrackSelector. */
public final class BooleanResourceIds {
    /** Whether an audio track in a preferred language is picked by default. */
    public static final int DEFAULT_PREFER_LANGUAGE = R.bool.default_prefer_language;

    private BooleanResourceIds() {
    }
}
