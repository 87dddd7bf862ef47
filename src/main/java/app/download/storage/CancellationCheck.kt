package app.download.storage

/**
 * Download cancellation check.
 */
interface CancellationCheck {
    /**
     * Returns true once the download has been cancelled.
     */
    fun isCancelled():Boolean
}
