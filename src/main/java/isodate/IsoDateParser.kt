package isodate

import android.os.Build
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object IsoDateParser {

    fun parseIsoDate(isoDate: String): ZonedDateTime? {
        // Below API 26 this is always null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The zone must be a numeric offset such as "+0300". A mismatch throws rather than
            // returning null.
            val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
            ZonedDateTime.parse(isoDate, formatter)
        } else {
            null
        }
    }
}
