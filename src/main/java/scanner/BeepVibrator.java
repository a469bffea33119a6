/*
 * Gives feedback by playing a short, quiet sound from a raw resource and, when enabled, vibrating.
 * Each beep gets its own MediaPlayer, which its completion or error listener releases, so callers
 * never manage it. The two flags decide what playFeedback does.
 */
package scanner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;

import java.io.IOException;

/**
 * 播放提示音和/或振动.
 */
public final class BeepVibrator {

    private static final String logTag = "e";

    private final Context context;
    /**
     * Beep starts enabled and vibration starts disabled.
     */
    private boolean beepEnabled = true;
    private boolean vibrateEnabled = false;

    public BeepVibrator(Activity activity) {
        // Makes the hardware volume keys control the music stream, the stream the beep plays on,
        // while this activity is in front.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Only the application context is kept, so this object holds no reference to the activity
        // after construction.
        context = activity.getApplicationContext();
    }

    public MediaPlayer createBeepPlayer() {
        // A fresh player is created on every call, so overlapping beeps each have their own.
        MediaPlayer streamPlayer = new MediaPlayer();
        streamPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        // Completion and error both release the player, so a returned player may already be
        // released by the time the caller uses it.
        streamPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                BeepVibrator.releasePlayer(mediaPlayer);
            }
        });
        streamPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener and the player is not released twice.
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                return BeepVibrator.onBeepError(mediaPlayer, i, i1);
            }
        });
        try {
            AssetFileDescriptor file = context.getResources().openRawResourceFd(RawResIds.beepSoundId);
            try {
                streamPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            } finally {
                // The descriptor is closed right after setDataSource, and it is closed even when
                // setDataSource throws.
                file.close();
            }
            // Plays at one tenth of full volume on each channel.
            streamPlayer.setVolume(0.1f, 0.1f);
            // prepare blocks the calling thread until the player is ready, and only then does
            // start run.
            streamPlayer.prepare();
            streamPlayer.start();
            return streamPlayer;
        } catch (IOException e) {
            Log.w(logTag, e);
            streamPlayer.reset();
            streamPlayer.release();
            return null;
        }
    }

    private static void releasePlayer(MediaPlayer mp) {
        mp.stop();
        mp.reset();
        mp.release();
    }

    private static boolean onBeepError(MediaPlayer mp, int what, int extra) {
        Log.w(logTag, "Failed to beep " + what + ", " + extra);
        mp.stop();
        mp.reset();
        mp.release();
        return true;
    }

    /**
     * synchronized keeps concurrent callers from interleaving; the player that createBeepPlayer
     * returns is not kept.
     */
    @SuppressLint("MissingPermission")
    public synchronized void playFeedback() {

        if (beepEnabled) {
            createBeepPlayer();
        }

        if (vibrateEnabled) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                // Vibrates for 200 milliseconds when a vibrator service exists; otherwise nothing
                // happens.
                vibrator.vibrate(200L);
            }
        }
    }

    public void setBeepEnabled(boolean beepEnabled) {
        this.beepEnabled = beepEnabled;
    }
}
