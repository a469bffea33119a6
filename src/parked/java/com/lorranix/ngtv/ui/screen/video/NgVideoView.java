/*
 * Hosts a video player inside a FrameLayout: it creates one of three IMediaPlayer back ends on
 * demand, binds it to a SurfaceRenderView child, and sizes that child for the chosen aspect-ratio
 * mode. A player is created only when both a URI and a live render surface exist. openVideo and
 * onSurfaceCreated each call prepareMediaPlayer, and whichever supplies the second of these goes
 * on to build the player. playerState tracks what the player has reached, while targetState
 * records what callers asked for, so early start, pause and seekTo calls are replayed from
 * onPrepared or onSurfaceChanged. Player callbacks update the shared size, SAR and rotation
 * fields, then forward to listeners set through the public setters.
 */
package com.lorranix.ngtv.ui.screen.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorranix.player.VxgMediaPlayer;
import com.lorranix.ngtv.domain.statistics.analytics.Analytics;
import com.lorranix.ngtv.ui.screen.ScreenContract;

import java.util.Map;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer;
import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.hls.omegatv.box.R;

/**
 * The context must be an AppCompatActivity, because updateVideoLayout casts getContext() to one to
 * read the window's decor size.
 */
public class NgVideoView extends FrameLayout implements ScreenContract.MediaPlayerControl {

    private static final String TAG = "NgVideoView";
    /**
     * Back end used by createMediaPlayer until setPlayerType picks another.
     */
    private static final ScreenContract.MediaPlayerControl.PlayerType DEFAULT_PLAYER_TYPE =
            ScreenContract.MediaPlayerControl.PlayerType.Vxg;
    private Context appContext;
    private RenderView renderView;
    private int videoWidth;
    private int videoHeight;
    /**
     * Video size captured at the last accepted size-change callback; updateVideoLayout divides by
     * these, and onPrepared refreshes videoWidth/videoHeight without touching them.
     */
    private int originalWidth;
    private int originalHeight;
    /**
     * Rotation from MEDIA_INFO_VIDEO_ROTATION_CHANGED, kept so that setRenderView can apply it to
     * a newly set render view.
     */
    private int videoRotation;
    private int bufferPercentage;
    private Uri videoUri;
    private Map<String, String> headers;
    private IMediaPlayer.OnCompletionListener completionListener;
    private IMediaPlayer.OnPreparedListener preparedListener;
    private IMediaPlayer.OnErrorListener errorListener;
    private IMediaPlayer.OnInfoListener infoListener;

    private AspectRatioListener aspectRatioListener;
    private PlayerStateListener stateListener;

    /**
     * Position in milliseconds to seek to once the player is ready; 0 means no seek is pending.
     */
    private int pendingSeek;

    /**
     * playerState is what the player has reached; targetState is what callers last asked for and
     * survives release(false), so a start() issued before preparation still takes effect.
     */
    private int playerState = STATE_IDLE;
    private int targetState = STATE_IDLE;

    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * Modes walked by toggleAspectRatio; value 4 has no constant and falls to the default branch
     * of updateVideoLayout, keeping the full available area.
     */
    private static final int AR_16_9_FIT_PARENT = 0;
    private static final int AR_4_3_FIT_PARENT = 1;
    private static final int AR_ASPECT_FIT_PARENT = 2;
    private static final int AR_ASPECT_FILL_PARENT = 3;
    private static final int AR_ASPECT_WRAP_CONTENT = 5;

    /**
     * Set by onSurfaceCreated and cleared by onSurfaceDestroyed; prepareMediaPlayer does nothing
     * while it is null.
     */
    private RenderView.RenderHolder renderHolder = null;
    private IMediaPlayer mediaPlayer = null;
    /**
     * None of these three flags is changed anywhere in this class, so canPause and both canSeek
     * methods report true.
     */
    private boolean pauseAllowed = true;
    private boolean seekBackwardAllowed = true;
    private boolean seekForwardAllowed = true;

    private int aspectRatioMode = AR_16_9_FIT_PARENT;
    /**
     * Sample aspect ratio, 1:1 (square pixels) until the player reports otherwise.
     */
    private int videoSarNum = 1;
    private int videoSarDen = 1;

    public NgVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor init is skipped, so no render view or audio setup happens in
        // preview.
        if (!isInEditMode()) {
            init(context);
        }
    }

    private void init(Context ctx) {
        // The application context serves the audio manager and setDataSource, while getContext()
        // is kept for dialogs and the activity cast.
        appContext = ctx.getApplicationContext();

        // initRenderView runs while mediaPlayer is still null, so setRenderView skips its
        // player-specific branches and only pushes SAR 1:1 to the new view.
        initRenderView();

        videoWidth = 0;
        videoHeight = 0;
        playerState = STATE_IDLE;
        targetState = STATE_IDLE;
    }

    private void setRenderView(RenderView renderView) {
        // An existing view is torn down first: the player loses its display, and the field is
        // cleared before removeView, so a surface callback still arriving for the old holder fails
        // the render-view match in renderCallback and is ignored.
        if (this.renderView != null) {
            if (mediaPlayer != null)
                mediaPlayer.setDisplay(null);

            View renderUIView = this.renderView.getView();
            this.renderView.removeRenderCallback(renderCallback);
            this.renderView = null;
            removeView(renderUIView);
        }

        if (renderView == null)
            return;

        this.renderView = renderView;
        if (mediaPlayer instanceof AndroidMediaPlayer || mediaPlayer instanceof VxgMediaPlayer) {
            refreshLayout();
        }

        // Replays an already known video size onto the new view; the fixed buffer size is applied
        // only for AndroidMediaPlayer.
        if (videoWidth > 0 && videoHeight > 0) {
            renderView.setVideoSize(videoWidth, videoHeight);
            if (mediaPlayer instanceof AndroidMediaPlayer) {
                ((SurfaceView) this.renderView).getHolder().setFixedSize(videoWidth, videoHeight);
            }
        }

        if (videoSarNum > 0 && videoSarDen > 0)
            renderView.setVideoSampleAspectRatio(videoSarNum, videoSarDen);

        View renderUIView = this.renderView.getView();
        // WRAP_CONTENT with centre gravity lets updateVideoLayout later set exact pixel sizes
        // while the video stays centred in this frame.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        renderUIView.setLayoutParams(lp);
        addView(renderUIView);

        // renderCallback's onSurfaceCreated is what calls prepareMediaPlayer once a surface
        // exists; the closing cast requires the render view to be a SurfaceRenderView, which
        // initRenderView supplies.
        this.renderView.addRenderCallback(renderCallback);
        this.renderView.setVideoRotation(videoRotation);

        ((SurfaceRenderView) this.renderView).setOnVideoParametersChangeListener(videoParamsListener);
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        openVideo(uri, null);
    }

    /**
     * Each new source resets pendingSeek and then tries to prepare; if no surface exists yet,
     * prepareMediaPlayer returns and onSurfaceCreated later retries with the stored URI and
     * headers.
     */
    private void openVideo(Uri uri, Map<String, String> headers) {
        videoUri = uri;
        this.headers = headers;
        pendingSeek = 0;
        prepareMediaPlayer();
        requestLayout();
        invalidate();
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            // stop() goes only to a playing player that is not IjkExo2MediaPlayer; release(true)
            // then drops the requested state too, and clearSurface paints the surface black so the
            // last frame does not stay on screen.
            if (mediaPlayer.isPlaying() && !(mediaPlayer instanceof IjkExo2MediaPlayer))
                mediaPlayer.stop();
            release(true);
            clearSurface();
        }
    }

    /*
     * release the media player in any state
     */
    public void release(boolean cleartargetstate) {
        // Does nothing when no player exists, so audio focus is abandoned only after an actual
        // release; the error listener is detached before release, so errors raised during teardown
        // do not reach errorHandler.
        if (mediaPlayer != null) {
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.release();
            mediaPlayer = null;
            // videoUri is cleared here, which is why prepareMediaPlayer saves and restores it
            // around its own release call.
            videoUri = null;
            playerState = STATE_IDLE;
            if (cleartargetstate) {
                targetState = STATE_IDLE;
            }

            AudioManager am = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
            if (am != null) {
                am.abandonAudioFocus(null);
            }
        }
    }

    @TargetApi(23)
    private void prepareMediaPlayer() {
        // Both a URI and a surface holder are needed; whichever call supplies the second one
        // (openVideo or onSurfaceCreated) is the one that proceeds.
        if (videoUri == null || renderHolder == null)
            return;

        // we shouldn't clear the target state, because somebody might have
        // called start() previously
        Uri uri = videoUri;
        release(false);
        // release nulls videoUri, so the saved copy is put back before the new player reads it.
        videoUri = uri;

        AudioManager am = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }

        try {
            // createMediaPlayer picks the back end from playerType; an unsupported or null type
            // throws and lands in the catch below.
            mediaPlayer = createMediaPlayer();
            mediaPlayer.setOnPreparedListener(preparedHandler);
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
            mediaPlayer.setOnCompletionListener(completionHandler);
            mediaPlayer.setOnErrorListener(errorHandler);
            mediaPlayer.setOnInfoListener(infoHandler);
            mediaPlayer.setOnBufferingUpdateListener(bufferingHandler);
            mediaPlayer.setLogEnabled(true);
            // bufferPercentage restarts at 0 for each source; bufferingHandler updates it
            // afterwards.
            bufferPercentage = 0;
            mediaPlayer.setDataSource(appContext, videoUri, headers);
            // The display is bound after setDataSource and before prepareAsync; readiness arrives
            // later through preparedHandler.
            attachDisplay(mediaPlayer, renderHolder);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();

            // PREPARING keeps isInPlaybackState false, so start, pause and seekTo only record
            // their intent until onPrepared.
            playerState = STATE_PREPARING;
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.w(TAG, "Unable to open content: " + videoUri, ex);
            // A failure while building or preparing sets both states to error and goes through
            // errorHandler, the same path a player-reported error takes.
            playerState = STATE_ERROR;
            targetState = STATE_ERROR;
            errorHandler.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    IMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
            if (stateListener != null)
                stateListener.onSizeChanged();

            // Compares the stored size and SAR with the player's getters rather than the callback
            // arguments; a repeated 1920x1080 1:1 report changes nothing unless the player is
            // AndroidMediaPlayer, which always takes the update.
            boolean ijkNeedDisplay = !(videoWidth == mp.getVideoWidth()
                    && videoHeight == mp.getVideoHeight()
                    && videoSarNum == mp.getVideoSarNum()
                    && videoSarDen == mp.getVideoSarDen());

            if (ijkNeedDisplay || mediaPlayer instanceof AndroidMediaPlayer) {
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
                videoSarNum = mp.getVideoSarNum();
                videoSarDen = mp.getVideoSarDen();
                // The original size is captured only here, giving updateVideoLayout its divisor
                // for the scale ratio videoWidth/originalWidth.
                originalWidth = videoWidth;
                originalHeight = videoHeight;
                // A 0 dimension, as with audio-only content, skips layout, since updateVideoLayout
                // would divide by it.
                if (videoWidth != 0 && videoHeight != 0) {
                    updateVideoLayout();
                }
            }
        }
    };

    SurfaceRenderView.VideoParamsListener videoParamsListener = new SurfaceRenderView.VideoParamsListener() {
        @Override
        public void onVideoSizeChanged(int videoWidth, int videoHeight) {
            // Render-view size or SAR changes trigger a relayout only for AndroidMediaPlayer and
            // VxgMediaPlayer; the callback arguments are unused, and the stored fields drive the
            // layout.
            if (mediaPlayer instanceof AndroidMediaPlayer || mediaPlayer instanceof VxgMediaPlayer) {
                updateVideoLayout();
            }
        }

        @Override
        public void onSampleAspectRatioChanged(int videoWidth, int videoHeight) {
            if (mediaPlayer instanceof AndroidMediaPlayer || mediaPlayer instanceof VxgMediaPlayer) {
                updateVideoLayout();
            }
        }
    };

    // paints the render surface black through a temporary GL context
    private void clearSurface() {
        // With no surface there is nothing to clear; the render view must be a SurfaceView for
        // these casts.
        if (renderView == null || ((SurfaceView) renderView).getHolder() == null || ((SurfaceView) renderView).getHolder().getSurface() == null) {
            return;
        }
        try {
            Surface surface = ((SurfaceView) renderView).getHolder().getSurface();
            // A throwaway EGL context on the same window surface clears it to opaque black and
            // swaps once; it then tears down in reverse order: surface, unbind, context, display.
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay dpy = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            egl.eglInitialize(dpy, null);
            int[] configSpec = {
                    EGL10.EGL_RED_SIZE, 8,
                    EGL10.EGL_GREEN_SIZE, 8,
                    EGL10.EGL_BLUE_SIZE, 8,
                    EGL10.EGL_ALPHA_SIZE, 8,
                    EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL10.EGL_NONE, 0,
                    EGL10.EGL_NONE
            };
            EGLConfig[] configs = new EGLConfig[1];
            int[] numConfigs = new int[1];
            egl.eglChooseConfig(dpy, configSpec, configs, configs.length, numConfigs);
            EGLConfig config = configs[0];

            EGLContext context = egl.eglCreateContext(dpy, config, EGL10.EGL_NO_CONTEXT, new int[]{
                    EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                    EGL10.EGL_NONE
            });
            EGLSurface eglSurface = egl.eglCreateWindowSurface(dpy, config, surface, new int[]{EGL10.EGL_NONE});

            egl.eglMakeCurrent(dpy, eglSurface, eglSurface, context);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            egl.eglSwapBuffers(dpy, eglSurface);
            egl.eglDestroySurface(dpy, eglSurface);
            egl.eglMakeCurrent(dpy, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            egl.eglDestroyContext(dpy, context);
            egl.eglTerminate(dpy);
        } catch (Exception e) {
            // Any EGL failure is swallowed, leaving the surface as it was.
            return;
        }
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        preparedListener = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        completionListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        errorListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        infoListener = l;
    }

    /**
     * A null holder unbinds the display; otherwise the holder performs the binding itself.
     */
    private void attachDisplay(IMediaPlayer mp, RenderView.RenderHolder surfaceHolder) {
        if (mp == null)
            return;

        if (surfaceHolder == null) {
            mp.setDisplay(null);
        } else {
            surfaceHolder.bindToMediaPlayer(mp);
        }
    }

    /**
     * Only the output is unbound; the player keeps its state, so onSurfaceCreated can rebind it to
     * a new surface.
     */
    public void detachDisplay() {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }

    private IMediaPlayer.OnPreparedListener preparedHandler = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            // PREPARED makes isInPlaybackState true, which lets the seekTo below reach the player
            // instead of being queued again.
            playerState = STATE_PREPARED;

            // The external listener sees the event before size handling and the deferred start.
            if (preparedListener != null)
                preparedListener.onPrepared(mediaPlayer);

            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();

            // A seek queued while preparing is issued now; seekTo clears pendingSeek, so
            // onSurfaceChanged will not repeat it.
            int seekToPosition = pendingSeek;
            if (seekToPosition != 0)
                seekTo(seekToPosition);
            if (videoWidth != 0 && videoHeight != 0) {
                if (renderView != null) {
                    renderView.setVideoSize(videoWidth, videoHeight);
                    if (mediaPlayer instanceof AndroidMediaPlayer || mediaPlayer instanceof VxgMediaPlayer) {
                        ((SurfaceView) renderView).getHolder().setFixedSize(videoWidth, videoHeight);
                    }
                    renderView.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
                    // Start is deferred when the render view asks to wait for a resize and the
                    // surface recorded by onSurfaceChanged does not yet match the video size;
                    // IjkExo2MediaPlayer and AndroidMediaPlayer never wait. In that case
                    // onSurfaceChanged starts playback once the sizes agree.
                    if (mediaPlayer instanceof IjkExo2MediaPlayer || mediaPlayer instanceof AndroidMediaPlayer || !renderView.shouldWaitForResize() || (surfaceWidth == videoWidth && surfaceHeight == videoHeight)) {
                        if (targetState == STATE_PLAYING) {
                            start();
                        }
                    }
                }
            } else {
                // With no video size there is nothing to resize, so a requested start happens at
                // once.
                if (targetState == STATE_PLAYING) {
                    start();
                }
            }
        }
    };

    private IMediaPlayer.OnCompletionListener completionHandler = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            playerState = STATE_PLAYBACK_COMPLETED;
            // Only an idle target moves to completed; a target of PLAYING or PAUSED is kept.
            if (targetState == STATE_IDLE) {
                targetState = STATE_PLAYBACK_COMPLETED;
            }
            if (completionListener != null) {
                completionListener.onCompletion(mediaPlayer);
            }
        }
    };

    private IMediaPlayer.OnInfoListener infoHandler = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int arg1, int arg2) {
            // The external info listener is called first for every code and its return value is
            // ignored; this handler always reports the event as handled.
            if (infoListener != null) {
                infoListener.onInfo(mp, arg1, arg2);
            }
            switch (arg1) {
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    Log.d(TAG, "MEDIA_INFO_VIDEO_RENDERING_START:");
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                    Log.d(TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    Log.d(TAG, "MEDIA_INFO_BUFFERING_START:");
                    // Buffering start and end are forwarded to the state listener with the current
                    // player.
                    if (stateListener != null)
                        stateListener.onBufferingStart(mediaPlayer);
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    Log.d(TAG, "MEDIA_INFO_BUFFERING_END:");
                    if (stateListener != null)
                        stateListener.onBufferingEnd(mediaPlayer);
                    break;
                case IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH:
                    Log.d(TAG, "MEDIA_INFO_NETWORK_BANDWIDTH: " + arg2);
                    break;
                case IMediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                    Log.d(TAG, "MEDIA_INFO_BAD_INTERLEAVING:");
                    break;
                case IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                    Log.d(TAG, "MEDIA_INFO_NOT_SEEKABLE:");
                    break;
                case IMediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                    Log.d(TAG, "MEDIA_INFO_METADATA_UPDATE:");
                    break;
                case IMediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
                    Log.d(TAG, "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
                    break;
                case IMediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
                    Log.d(TAG, "MEDIA_INFO_SUBTITLE_TIMED_OUT:");
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                    // Stored so that setRenderView can apply it to a later render view.
                    videoRotation = arg2;
                    Log.d(TAG, "MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + arg2);
                    if (renderView != null) {
                        renderView.setVideoRotation(arg2);
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                    Log.d(TAG, "MEDIA_INFO_AUDIO_RENDERING_START:");
                    break;
            }
            return true;
        }
    };

    private IMediaPlayer.OnErrorListener errorHandler = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int framework_err, int impl_err) {
            Log.d(TAG, "Error: " + framework_err + "," + impl_err);
            // Both states become error, so isInPlaybackState turns false and a pending start is
            // not replayed.
            playerState = STATE_ERROR;
            targetState = STATE_ERROR;
            // With an external listener set, the surface is blackened first, and if that listener
            // returns true the built-in dialog is skipped.
            if (errorListener != null) {
                clearSurface();
                if (errorListener.onError(mediaPlayer, framework_err, impl_err)) {
                    return true;
                }
            }

            // The built-in dialog is built only while the view is attached to a window; its OK
            // callback reports completion to completionListener, so callers see a failed stream
            // end the same way as a finished one.
            if (getWindowToken() != null) {
                new AlertDialog.Builder(getContext())
                        .a(R.string.error)
                        .a(R.string.ok, (dialog, whichButton) -> onErrorDialogConfirmed(dialog, whichButton))
                        .a(false)
                        .c();
            }
            return true;
        }

        private void onErrorDialogConfirmed(DialogInterface dialog, int whichButton) {
            if (completionListener != null)
                completionListener.onCompletion(mediaPlayer);
        }

        @Override
        public boolean onError(IMediaPlayer mp, Exception ex, String reason) {
            // Same flow as the code-based overload, for failures reported as an exception with a
            // reason.
            Log.d(TAG, "Error: " + ex.toString() + "," + reason);
            playerState = STATE_ERROR;
            targetState = STATE_ERROR;
            if (errorListener != null) {
                clearSurface();
                if (errorListener.onError(mediaPlayer, ex, reason)) {
                    return true;
                }
            }

            if (getWindowToken() != null) {
                new AlertDialog.Builder(getContext())
                        .a(R.string.error)
                        .a(R.string.ok, (dialog, whichButton) -> onExceptionDialogConfirmed(dialog, whichButton))
                        .a(false)
                        .c();
            }
            return true;
        }

        private void onExceptionDialogConfirmed(DialogInterface dialog, int whichButton) {
            if (completionListener != null)
                completionListener.onCompletion(mediaPlayer);
        }
    };

    private IMediaPlayer.OnBufferingUpdateListener bufferingHandler = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            // Last percentage reported; getBufferPercentage returns it only while a player exists.
            bufferPercentage = percent;
        }
    };

    /**
     * Last surface size from onSurfaceChanged, read by onPrepared to decide whether the surface
     * already fits the video.
     */
    private int surfaceWidth, surfaceHeight;

    private RenderView.RenderCallback renderCallback = new RenderView.RenderCallback() {
        @Override
        public void onSurfaceChanged(RenderView.RenderHolder surfaceHolder, int format, int width, int height) {
            // Callbacks from a render view other than the current one are ignored.
            if (surfaceHolder.getRenderView() != renderView) {
                Log.e(TAG, "onSurfaceChanged: unmatched render callback\n");
                return;
            }

            surfaceWidth = width;
            surfaceHeight = height;
            boolean isValidState = (targetState == STATE_PLAYING);
            // Playback starts only when a player exists, start was requested, and either no resize
            // wait is needed or the surface equals the video size; a 1280x720 surface for
            // 1920x1080 video waits for the next change when shouldWaitForResize is true.
            boolean hasValidSize = !renderView.shouldWaitForResize() || (videoWidth == width && videoHeight == height);
            if (mediaPlayer != null && isValidState && hasValidSize) {
                if (pendingSeek != 0) {
                    seekTo(pendingSeek);
                }
                start();
            }

        }

        @Override
        public void onSurfaceCreated(RenderView.RenderHolder holder, int width, int height) {
            if (holder.getRenderView() != renderView) {
                Log.e(TAG, "onSurfaceCreated: unmatched render callback\n");
                return;
            }

            // A player that survived an earlier surface loss is rebound; otherwise a URI set
            // before the surface existed gets prepared now.
            renderHolder = holder;
            if (mediaPlayer != null) {
                attachDisplay(mediaPlayer, holder);
            } else {
                prepareMediaPlayer();
            }

        }

        @Override
        public void onSurfaceDestroyed(RenderView.RenderHolder holder) {
            if (holder.getRenderView() != renderView) {
                Log.e(TAG, "onSurfaceDestroyed: unmatched render callback\n");
                return;
            }

            // Clearing the holder makes any later prepareMediaPlayer wait for a new surface; the
            // player itself is kept.
            renderHolder = null;
            detachDisplay();
        }
    };

    @Override
    public void start() {
        // Before preparation this only records the intent, which onPrepared or onSurfaceChanged
        // replays.
        if (isInPlaybackState()) {
            mediaPlayer.start();
            playerState = STATE_PLAYING;
        }
        targetState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        if (isInPlaybackState()) {
            // pause reaches the player only when it is actually playing; targetState becomes
            // PAUSED either way, cancelling a pending start.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playerState = STATE_PAUSED;
            }
        }
        targetState = STATE_PAUSED;
    }

    @Override
    public int getDuration() {
        // Returns -1 until the player is prepared; the long millisecond value is narrowed to int.
        if (isInPlaybackState()) {
            return (int) mediaPlayer.getDuration();
        }

        return -1;
    }

    @Override
    public int getCurrentPosition() {
        // Reports 0 until prepared, even when a seek is pending.
        if (isInPlaybackState()) {
            return (int) mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public void seekTo(int msec) {
        // Outside a playback state the position is queued in pendingSeek, overwriting any earlier
        // queued position.
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            pendingSeek = 0;
        } else {
            pendingSeek = msec;
        }
    }

    @Override
    public boolean isPlaying() {
        // For VxgMediaPlayer the player's own flag counts only once this view has reached a
        // playback state; other back ends are asked directly.
        return mediaPlayer != null &&
                (mediaPlayer instanceof VxgMediaPlayer ? isInPlaybackState() && mediaPlayer.isPlaying() : mediaPlayer.isPlaying());
    }

    @Override
    public int getBufferPercentage() {
        if (mediaPlayer != null) {
            return bufferPercentage;
        }
        return 0;
    }

    private boolean isInPlaybackState() {
        // True in PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED.
        return (mediaPlayer != null && playerState != STATE_ERROR && playerState != STATE_IDLE && playerState != STATE_PREPARING);
    }

    @Override
    public boolean canPause() {
        return pauseAllowed;
    }

    @Override
    public boolean canSeekBackward() {
        return seekBackwardAllowed;
    }

    @Override
    public boolean canSeekForward() {
        return seekForwardAllowed;
    }

    @Override
    public int getAudioSessionId() {
        // Always 0; no session id is taken from the player.
        return 0;
    }

    private ScreenContract.MediaPlayerControl.PlayerType playerType = DEFAULT_PLAYER_TYPE;

    /**
     * Takes effect at the next prepareMediaPlayer; an existing player is not replaced.
     */
    public void setPlayerType(ScreenContract.MediaPlayerControl.PlayerType playerType) {
        this.playerType = playerType;
    }

    public void setAspectRatio(int aspectRatio) {
        // Relayout happens only on an actual change; unlike toggleAspectRatio, the aspect-ratio
        // listener is not notified.
        if (aspectRatioMode != aspectRatio) {
            aspectRatioMode = aspectRatio;
            refreshLayout();
        }
    }

    private void initRenderView() {
        setRenderView(new SurfaceRenderView(getContext()));
    }

    private IMediaPlayer createMediaPlayer() {
        IMediaPlayer mediaPlayer = null;

        String typePlayer = "";
        // With no URI no player is built and an empty type name is recorded; prepareMediaPlayer
        // never gets here without a URI.
        if (videoUri != null) {
            switch (playerType) {
                case Exo2:
                    mediaPlayer = new IjkExo2MediaPlayer(getContext());
                    typePlayer = "EXO_PLAYER";
                    break;
                case Vxg:
                    mediaPlayer = new VxgMediaPlayer(getContext());
                    typePlayer = "VXG_PLAYER";
                    break;
                case Android:
                    mediaPlayer = new AndroidMediaPlayer();
                    typePlayer = "ANDROID_MEDIA_PLAYER";
                    break;
                default:
                    throw new UnsupportedOperationException();
            }

        }

        // Each creation records the chosen back-end name as an analytics property.
        Analytics.setProperty("TYPE_PLAYER", typePlayer);
        return mediaPlayer;
    }

    private void updateVideoLayout() {
        // The activity's decor view size is the available area, so the context must be an
        // AppCompatActivity.
        int screenW = ((AppCompatActivity) getContext()).getWindow().getDecorView().getWidth(); // get screen width
        int screenH = ((AppCompatActivity) getContext()).getWindow().getDecorView().getHeight(); // get screen height
        double w = screenW, h = screenH;
        final boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        // If the decor size disagrees with the configured orientation, such as 1920x1080 reported
        // while portrait, width and height are swapped to 1080x1920.
        if ((screenW > screenH && portrait) || (screenW < screenH && !portrait)) {
            final double tmp = w;
            w = h;
            h = tmp;
        }
        // If either area is 0 (window not laid out yet, or no video size), the layout is left
        // unchanged.
        if (w * h == 0 || videoWidth * videoHeight == 0)
            return;

        // compute the aspect ratio
        double ar, dar;
        // ar ends up as the display width in pixels and dar as display width over height; 720x576
        // with SAR 16:15 gives ar 768 and dar 768/576 = 1.333, while 1920x1080 with square pixels
        // gives dar 1.778.
        if (videoSarDen == videoSarNum) {
            // square pixels: the aspect ratio is width over height
            ar = originalWidth;
            dar = originalWidth / (double) originalHeight;
        } else {
            ar = (double) originalWidth * videoSarNum / videoSarDen;
            dar = ar / originalHeight;
        }

        double arW = w;
        double arH = h;
        double dW = arW / arH;

        // Each mode fits a box into the w x h area: for a 1280x800 area (dW 1.6), 16:9 keeps the
        // width and sets height 1280/1.778 = 720, while 4:3, since 1.6 is not below 1.333, keeps
        // the height and sets width 800x1.333, about 1067.
        switch (aspectRatioMode) {
            case AR_16_9_FIT_PARENT:
                final double dar1 = 16.0 / 9.0;
                if (dW < dar1)
                    arH = arW / dar1;
                else
                    arW = arH * dar1;
                break;
            case AR_4_3_FIT_PARENT:
                final double dar2 = 4.0 / 3.0;
                if (dW < dar2)
                    arH = arW / dar2;
                else
                    arW = arH * dar2;
                break;
            // Fit keeps the area width and derives height from dar, fill keeps the height and
            // derives width, and wrap uses the video's own display size.
            case AR_ASPECT_FIT_PARENT:
                arH = arW / dar;
                break;
            case AR_ASPECT_FILL_PARENT:
                arW = arH * dar;
                break;
            case AR_ASPECT_WRAP_CONTENT:
                arW = ar;
                arH = originalHeight;
                break;
            default:
                break;
        }
        ViewGroup.LayoutParams lp = renderView.getView().getLayoutParams();
        // The render view gets the box scaled by videoWidth/originalWidth, normally 1, and rounded
        // up; a 1280x720 box stays 1280x720.
        final int widthSpecW = (int) Math.ceil((videoWidth * arW) / originalWidth);
        final int heightSpecH = (int) Math.ceil((videoHeight * arH) / originalHeight);

        // Layout params are reassigned only when they differ, so an unchanged size triggers no new
        // layout request.
        if (lp.width != widthSpecW || lp.height != heightSpecH) {
            lp.width = widthSpecW;
            lp.height = heightSpecH;
            renderView.getView().setLayoutParams(lp);
        }

        // For AndroidMediaPlayer and VxgMediaPlayer this frame is itself resized to the box,
        // rounded down, and redrawn.
        if (mediaPlayer instanceof AndroidMediaPlayer || mediaPlayer instanceof VxgMediaPlayer) {
            ViewGroup.LayoutParams lpMain = getLayoutParams();
            lpMain.width = (int) Math.floor(arW);
            lpMain.height = (int) Math.floor(arH);
            setLayoutParams(lpMain);
            invalidate();
        }
    }

    private void refreshLayout() {
        updateVideoLayout();
    }

    public void toggleAspectRatio() {
        // Cycles through 0, 1, 2, 3, 4, 5 and then back to 0; mode 4 matches no case in
        // updateVideoLayout, so it keeps the full available area.
        if (aspectRatioMode < AR_ASPECT_WRAP_CONTENT)
            ++aspectRatioMode;
        else
            aspectRatioMode = AR_16_9_FIT_PARENT;

        refreshLayout();
        // The listener receives the raw mode number after the layout has been updated.
        if (aspectRatioListener != null)
            aspectRatioListener.onAspectRatioChanged(aspectRatioMode);
    }


    public void setOnAspectRatioChangeListener(AspectRatioListener l) {
        this.aspectRatioListener = l;
    }

    public interface AspectRatioListener {
        void onAspectRatioChanged(int mode);
    }


    public void setOnStateMediaPlayerListener(PlayerStateListener l) {
        this.stateListener = l;
    }

    /**
     * Receives size changes and buffering start and end, forwarded from the player callbacks.
     */
    public interface PlayerStateListener {

        void onSizeChanged();

        void onBufferingStart(IMediaPlayer mp);

        void onBufferingEnd(IMediaPlayer mp);
    }

}
