package app.listener

/** Told when playback stalls to refill its buffer, and how long (ms) the stall lasted. */
interface BufferListener {

    fun onBufferingStarted()

    fun onBufferingFinished(durationMs: Long)
}
