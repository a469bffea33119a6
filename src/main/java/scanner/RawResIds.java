/*
 * Holds the raw resource ID that BeepVibrator opens for its beep sound.
 */
package scanner;

public final class RawResIds {
    public final static int beepSoundId;

    static {
        beepSoundId = 2131951618;
    }
}
