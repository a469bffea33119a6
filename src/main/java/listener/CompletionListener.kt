package listener

/** The player reached the end of its item. */
fun interface CompletionListener {
    fun onCompletion()
}
