package listener

/**
 * Buffering of the player (VideoView): the buffered percentage while playing, and the start and
 * end of each stall with how long it lasted (ms).
 */
interface BufferUpdateListener {

    fun onBufferingUpdate(percentage: Int)

    fun onBufferingStart()

    fun onBufferingEnd(duration: Long)
}
