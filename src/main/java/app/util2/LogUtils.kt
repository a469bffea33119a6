package app.util2

object LogUtils {
    /**
     * Tag and message are never used, so calls have no effect.
     */
    @JvmStatic
    fun log(tag: String, msg: String){
        // Messages are discarded.
    }
}
