/*
 * Holds a program's channel and timing details for a dialog and builds two display strings once,
 * at construction. One is a schedule line (day name, start date and time, stop time); the other is
 * a progress-over-duration text made with formatTime. Those strings are read-only fields and are
 * never recomputed. It is Parcelable: values are written as three strings and then longs, and the
 * Parcel constructor reads them back in the same order.
 */
package com.lorranix.omegatv.auth.ui.b2c.dialog

import android.os.Parcel
import android.os.Parcelable
import extensions.capitalize
import app.util.TimeFormatUtils
import java.text.SimpleDateFormat
import java.util.Formatter
import java.util.Locale

class DialogProgramInfo(
    val channelName: String?,
    val channelImageUrl: String?,
    val programName: String?,
    private val programStart: Long?,
    private val programStop: Long?,
    val programDuration: Long?,
    val progress: Long,
) : Parcelable {

    val schedule: String

    /**
     * Both formats use the device's default locale, so month and day names follow system language.
     */
    private val startFormat = SimpleDateFormat("dd-MMM HH:mm", Locale.getDefault())
    private val stopFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    private val timeBuilder: StringBuilder = StringBuilder()
    private val formatter: Formatter = Formatter(timeBuilder, Locale.getDefault())
    val durationText: StringBuilder

    /**
     * programStart and programDuration must be non-null, or the !! operators throw during
     * construction.
     */
    init {
        schedule = (TimeFormatUtils.getDayOfWeekName(programStart!!)
            .capitalize()) + " " + startFormat.format(
            programStart
        ) + " - " + stopFormat.format(programStop)

        // progress is taken as milliseconds, while programDuration is seconds and is scaled by
        // 1000; e.g. progress 65000 and duration 3600 give "01:05/1:00:00".
        durationText = StringBuilder().append(formatTime(progress)).append("/")
            .append(formatTime(programDuration!! * 1000))
    }

    /**
     * Parcel reads return non-null longs, so the nullable fields are always set when restored this
     * way.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
    )

    /**
     * Hours wrap every 24 because of the modulo, so 25 hours (90000000 ms) formats as "1:00:00".
     * Any negative input gives "--:--". The result is the shared timeBuilder's contents after
     * formatter writes into it.
     */
    fun formatTime(milliseconds: Long): String {
        if (milliseconds < 0) {
            return "--:--"
        }
        val seconds = milliseconds % (60 * 1000) / 1000
        val minutes = milliseconds % (60 * 60 * 1000) / (60 * 1000)
        val hours = milliseconds % (24 * 60 * 60 * 1000) / (60 * 60 * 1000)

        // Reset StringBuilder length to 0 for reuse
        timeBuilder.setLength(0)

        return if (hours > 0) {
            formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        } else {
            formatter.format("%02d:%02d", minutes, seconds).toString()
        }
    }

    /**
     * Field order here must match the read order in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channelName)
        parcel.writeString(channelImageUrl)
        parcel.writeString(programName)
        programStart?.let { parcel.writeLong(it) }
        programStop?.let { parcel.writeLong(it) }
        programDuration?.let { parcel.writeLong(it) }
        parcel.writeLong(progress)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DialogProgramInfo> {
        override fun createFromParcel(parcel: Parcel): DialogProgramInfo {
            return DialogProgramInfo(parcel)
        }

        override fun newArray(size: Int): Array<DialogProgramInfo?> {
            return arrayOfNulls(size)
        }
    }
}
