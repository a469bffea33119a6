package app.util

import android.content.Context
import android.text.format.DateFormat
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Форматы времени.
 */
object TimeFormatUtils {
    /**
     * Converts time in milliseconds to day of week name: Sunday, Monday, etc.
     */
    @JvmStatic
    fun getDayOfWeekName(milliseconds: Long): String {

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = milliseconds

        return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())
    }

    /**
     * Formats time in milliseconds with the device's time format, in upper case.
     */
    @JvmStatic
    fun formatTime(timeMillis: Long, context: Context): String =
        android.text.format.DateFormat.getTimeFormat(context).format(timeMillis).uppercase(Locale.getDefault())


    /**
     * Formats timestamp in milliseconds with a pattern chosen by the device's 24-hour setting.
     */
    @JvmStatic
    fun formatDateTime(milliseconds: Long, context: Context): String {
        if (DateFormat.is24HourFormat(context))
            return SimpleDateFormat("", Locale.US).format(milliseconds)
        return SimpleDateFormat("", Locale.US).format(Date(milliseconds))
    }

    fun formatDate(milliseconds: Long, format: String): String {
        return SimpleDateFormat(format).format(Date(milliseconds))
    }

    private val sharedBuilder = StringBuilder()

    private val decimalFormat: DecimalFormat

    init {
        decimalFormat = NumberFormat.getInstance(Locale.US) as DecimalFormat
        decimalFormat.applyPattern("00")
    }


    /**
     * Duration formatter.
     * With [text] set the output lists hours with 'h' and minutes with "min";
     * otherwise it is "h:mm:ss", or "m:ss" when there are no hours.
     *
     * @param millis time value in milliseconds
     * @param text if set to true the text format is used.
     * @param seconds if set to true the seconds are written in the text format even after hours or minutes.
     * @return the formatted string
     */
    fun formatDuration(millis: Long, text: Boolean, seconds: Boolean): String {
        sharedBuilder.setLength(0)
        var durationMillis = millis

        if (durationMillis < 0) {
            durationMillis = -durationMillis
            sharedBuilder.append("-")
        }
        val secs = ((durationMillis / 1000) % 60).toInt()
        val minutes = (durationMillis / (1000 * 60) % 60).toInt()
        val hours = (durationMillis / (1000 * 60 * 60)).toInt()

        if (text) {
            if (hours > 0) {
                sharedBuilder.append(hours).append('h');
            }
            if (minutes > 0) {
                sharedBuilder.append(minutes).append("min");
            }
            if ((seconds || sharedBuilder.isEmpty()) && secs > 0) {
                sharedBuilder.append(secs).append("");
            }
        } else {
            if (hours > 0)
                sharedBuilder.append(hours).append(':').append(decimalFormat.format(minutes.toLong()))
                    .append(':').append(decimalFormat.format(secs.toLong()))
            else
                sharedBuilder.append(minutes).append(':').append(decimalFormat.format(secs.toLong()))
        }

        return sharedBuilder.toString()
    }

}
