package listener

/** A seek of the player has finished and playback can go on from the new position. */
fun interface SeekCompletionListener {
    fun onSeekComplete()
}
