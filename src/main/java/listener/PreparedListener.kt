package listener

/** The player is ready to play the item it was given. */
fun interface PreparedListener {
    fun onPrepared()
}
