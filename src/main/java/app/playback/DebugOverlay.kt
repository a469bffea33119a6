/*
 * Shows a two-column table of playback diagnostics inside a given ViewGroup and refreshes it once
 * per second while running. The constructor inflates the debug layout and binds the label and
 * value columns. start or setVisible(true) triggers refresh, which clears both columns, rebuilds
 * the rows from the PlaybackController and the PlaybackEventLogger, and reposts this Runnable on
 * the view group. stop or setVisible(false) removes the pending post, which ends the cycle. Each
 * row adds one view to each column, so labels and values stay paired by position.
 */
package app.playback

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.lorranix.ngtv.ui.screen.playback.PlaybackController
import com.lorranix.ngtv.ui.screen.playback.PlaybackMode
import tv.hls.omegatv.box.R
import java.text.SimpleDateFormat
import java.util.Locale

class DebugOverlay(
    private val debugViewGroup: ViewGroup,
    private val context: Context,
    private val playbackController: PlaybackController,
    private val exoEventLogger: PlaybackEventLogger,
) : Runnable {
    /**
     * The label column is assigned in bindViews, which the constructor calls, so it is set before
     * any refresh can run.
     */
    private lateinit var column1: LinearLayout
    private lateinit var column2: LinearLayout
    private var running = false

    init {
        bindViews()
    }

    private fun addBandwidthRow() {
        // bitrateEstimate is in bits per second, and dividing by 8192 gives KiB/s. So 8,192,000
        // shows as 1000.00 KiB/s, and the default of 1000 shows as 0.12 KiB/s.
        val bandWidthKB = exoEventLogger.bitrateEstimate / (1024 * Byte.SIZE_BITS).toFloat()

        addRow(
                "Bandwidth",
                "[  " + "%.2f KiB/s".format(bandWidthKB) + " ]",
        )
    }

    private fun addCurrentTimeRow() {
        addRow(
                labelIdentifier = "Current Time",
                valueStr = "[  " + SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis()) + " ]"
        )
    }

    private fun addLiveWindowRow() {
        // Both values go through integer division by 1000, so a position of 95500 is shown as 95.
        val endTime: Long = playbackController.videoDuration
        val startTime: Long = playbackController.videoPosition
        addRow(
                labelIdentifier = "LiveWindow",
                valueStr = "[  " + startTime / 1000 + " , " + endTime / 1000 + " ] "
        )
    }

    private fun addToColumn1(view: TextView) {
        // Labels are right-aligned so they sit against their values in the second column.
        view.gravity = Gravity.END
        column1.addView(view)
    }

    private fun addPlaybackModeRow() {
        addRow(
                labelIdentifier = "PlaybackMode",
                valueStr = "[ ${playbackController.playbackMode} ]"
        )
    }

    private fun addRow(labelIdentifier: String, valueStr: String) {
        addToColumn1(createTextView(labelIdentifier))
        addToColumn2(createTextView(valueStr))
    }

    private fun addBooleanRow(stringRes: String, value: Boolean) {
        addToColumn1(createTextView(stringRes))
        addToColumn2(createBooleanView(value))
    }

    private fun addResponseRows() {
        // Response rows appear only outside ON_AIR and only when a timeshift response exists. The
        // offset row is added even when start is null.
        if (playbackController.playbackMode != PlaybackMode.ON_AIR) {
            playbackController.timeshiftResponse?.let {
                // start is multiplied by 1000 because SimpleDateFormat reads a number as
                // milliseconds, so a start of 3600 is formatted from 3,600,000 ms in the default
                // time zone.
                it.start?.let { startTime ->
                    addRow(
                            labelIdentifier = "Response Time",
                            valueStr = "[  " + SimpleDateFormat("HH:mm:ss").format(startTime * 1000) + " ]"
                    )
                }

                addRow(
                        "Response Offset",
                        "[  " + it.offset + " ]",
                )
            }
        }
    }

    private fun addTimeshiftRow() {
        if (playbackController.playbackMode != PlaybackMode.ON_AIR) {
            // The stopwatch value is formatted as a local time of day, not as an elapsed duration.
            val stopWatchTimeMillis = playbackController.stopWatchTime
            addRow(
                    labelIdentifier = "Timeshift Time",
                    valueStr = "[  " + SimpleDateFormat("HH:mm:ss").format(
                            stopWatchTimeMillis
                    ) + " ]"
            )
        }
    }

    private fun addToColumn2(view: TextView) {
        column2.addView(view)
    }

    private fun addVideoRows() {
        val videoFormat = exoEventLogger.videoFormat
        val audioFormat = exoEventLogger.audioFormat

        // No video rows are shown until both a video format and an audio format have been
        // recorded.
        if (videoFormat == null || audioFormat == null) return

        addRow(
                "Video Resolution",
                formatResolution(videoFormat)
        )

        // Both formats must carry a sample MIME type, since !! throws otherwise. With video/avc
        // and id 1, plus audio/mp4a-latm and id 2, the value reads avc(1)/mp4a-latm(2).
        addRow(
                "Video/Audio Codecs",
                "%s%s/%s%s".format(
                        videoFormat.sampleMimeType!!.replace(
                                "video/",
                                ""
                        ),
                        formatTrackId(videoFormat),
                        audioFormat.sampleMimeType!!.replace(
                                "audio/",
                                ""
                        ),
                        formatTrackId(audioFormat)
                )
        )

        addRow(
                "Video/Audio Bitrate",
                "%s/%s".format(
                        formatBitrate(videoFormat.bitrate),
                        formatBitrate(audioFormat.bitrate)
                )
        )

        val pixelRatio = videoFormat.pixelWidthHeightRatio
        // Square pixels (1.0) and an unset ratio both show as none, while 1.333 shows as 1.33.
        val pixelRatioString = if (pixelRatio != 1F && pixelRatio != Format.NO_VALUE.toFloat())
            String.format(Locale.US, "%.02f", pixelRatio)
        else NONE_LABEL
        
        addRow(
                "Aspect Ratio",
                pixelRatioString
        )

        addBooleanRow(
                "Hardware Accelerated",
                isHardwareAccelerated(videoFormat)
        )
    }

    private fun createTextView(text: String): TextView {
        return TextView(context).apply {
            this.text = text

                setTextSize(
                        TypedValue.COMPLEX_UNIT_SP,
                        TEXT_SIZE_SP
                )
        }
    }

    private fun createBooleanView(value: Boolean): TextView {
        return TextView(context).apply {
            text = value.toString()

            setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    TEXT_SIZE_SP
            )
        }
    }

    private fun formatTrackId(video: Format): String {
        val id = video.id
        // Only all-digit ids are shown, so an id of 3 gives (3) and an id of video-1 gives
        // nothing.
        return if (TextUtils.isDigitsOnly(id)) String.format("(%s)", id) else ""
    }

    private fun formatResolution(video: Format): String {
        val res = video.width.toString() + "x" + video.height
        // An unset frame rate fails the > 0 test and is left off. A rate of 29.97 is truncated,
        // giving 1920x1080@29.
        return if (video.frameRate > 0.0F) res + "@" + video.frameRate.toInt() else res
    }

    private fun bindViews() {
        debugViewGroup.removeAllViews()

        LayoutInflater.from(context).inflate(
                R.layout.debug_view,
                debugViewGroup,
                true
        )

        column1 = debugViewGroup.findViewById<LinearLayout>(R.id.debug_view_column1)
        column2 = debugViewGroup.findViewById<LinearLayout>(R.id.debug_view_column2)
    }

    // A decoder counts as software when its name starts with a known software prefix.
    private fun isHardwareAccelerated(format: Format?): Boolean {
        if (format != null) {
            val mimeType = format.sampleMimeType

            if (mimeType != null) {
                try {
                    // Looks up the first decoder for the MIME type that needs neither a secure nor
                    // a tunneling decoder. Having no decoder, or a failed query, counts as not
                    // accelerated.
                    val decoder = MediaCodecUtil.getDecoderInfo(
                            mimeType,
                            false,
                            false
                    ) ?: return false

                    for (prefix in arrayOf("omx.google.", "c2.android.")) {
                        // Names are lowercased before the prefix check, so OMX.google.h264.decoder
                        // still matches.
                        if (decoder.name.lowercase(Locale.getDefault()).startsWith(prefix)) {
                            return false
                        }
                    }
                } catch (e: MediaCodecUtil.DecoderQueryException) {
                    e.printStackTrace()
                    return false
                }
            }
        }

        // This line is also reached for a null format or a null MIME type, which therefore report
        // true.
        return true
    }

    private fun formatBitrate(bitrate: Int): String {
        // Format.NO_VALUE is -1 and lands here. A bitrate of 2500000 is shown as 2.50Mbit, using
        // decimal megabits.
        if (bitrate < 0) return NONE_LABEL
        return String.format(Locale.ENGLISH, "%.2fMbit", bitrate.toFloat() / 1000000)
    }

    @SuppressLint("SetTextI18n")
    private fun refresh() {
        // Rows are rebuilt from scratch on each tick, and the order of the add calls below sets
        // the order they appear in.
        column1.removeAllViews()
        column2.removeAllViews()

        addVideoRows()
        addPlaybackModeRow()
        addBandwidthRow()
        addLiveWindowRow()
        addCurrentTimeRow()
        addTimeshiftRow()
        addResponseRows()
        // Removing before posting keeps at most one refresh pending, even when start and a
        // scheduled run overlap.
        debugViewGroup.removeCallbacks(this)
        debugViewGroup.postDelayed(
                this,
                REFRESH_INTERVAL_MS
        )
    }

    fun setVisible(visible: Boolean) {
        if (visible) {
            debugViewGroup.visibility = View.VISIBLE
            start()
        } else {
            debugViewGroup.visibility = View.GONE
            stop()
        }
    }

    override fun run() {
        refresh()
    }

    fun start() {
        if (running) return 
        
        running = true
        refresh()
    }

    fun stop() {
        if (!running) return
                
        // Once the pending post is removed, nothing reposts, because only refresh schedules the
        // next run.
        running = false
        debugViewGroup.removeCallbacks(this)
    }

    companion object {
        private const val TEXT_SIZE_SP = 12F
        private const val NONE_LABEL = "none"
        private const val REFRESH_INTERVAL_MS = 1000 * 1L
    }
}
