package com.lorranix.omegatv.auth.ui;

import tv.hls.omegatv.box.R;

/** Styleable attributes of the auth screens' custom views. */
public final class AuthStyleables {
    private AuthStyleables() {
    }

    /** NextButton: mini picks the small layout, hideImage hides the arrow, text is the title. */
    public static final int[] NextButton = R.styleable.NextButton;
    public static final int NextButton_mini = R.styleable.NextButton_mini;
    public static final int NextButton_hideImage = R.styleable.NextButton_hideImage;
    public static final int NextButton_text = R.styleable.NextButton_text;
}
