package listener

import com.google.android.exoplayer2.PlaybackException

/** The player failed to play its item. */
fun interface ErrorListener {
    fun onError(error: PlaybackException)
}
