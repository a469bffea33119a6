package app.player

interface StageController {
    fun isActive(): Boolean
    fun start()
    fun close()
    fun setOnStageChangedListener(listener: OnStageChangedListener?)
    /**
     * Implementations that do not override this report not ready.
     */
    fun isReady(): Boolean = false

    /**
     * Callback for stage changes of this controller.
     */
    interface OnStageChangedListener {
        fun onStageChanged(isStaging: Boolean)
    }
}
