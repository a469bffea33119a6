package com.lorranix.omegatv.auth.ui;

import tv.hls.omegatv.box.R;

/** Animators of the auth screens. */
public final class AnimatorIds {
    private AnimatorIds() {
    }

    /** Shrinks the focused block slightly (pulse out). */
    public static final int minimizeAnimator = R.animator.auth_minimize;
    /** Brings the block back to full size (pulse in). */
    public static final int maximizeAnimator = R.animator.auth_maximize;
}
