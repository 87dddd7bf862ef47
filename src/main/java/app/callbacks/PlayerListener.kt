package app.callbacks

interface PlayerListener {
    fun onPlay() {}

    fun onLayoutToggleClick() {}

    fun onRefreshClick() {}

    fun onReady() {}

    fun onError() {}

    fun onSeek() {}

    fun onBuffer() {}

    fun onEnd() {}

    /**
     * The only callback without a default body, so every implementer must provide it.
     */
    fun onVolumeChange()
}
