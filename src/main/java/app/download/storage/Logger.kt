package app.download.storage

/**
 * Every message parameter accepts null. Error and warning calls also take an optional cause, which
 * may be null too. Whether a disabled logger drops messages is up to each implementation.
 */
interface Logger {
    /**
     * Convenience method for setting the logging status for the logger instance.
     *
     * @param enabled - the logging status for the logger. Enabled == true, disabled == false.
     */
    fun setEnabled(enabled: Boolean)

    /**
     * Convenience method for logging debug messages.
     *
     * @param message - message log debug message written.
     */
    fun logDebug(message:String?)

    /**
     * Convenience method for logging informational messages.
     *
     * @param message - message log info message written.
     */
    fun logInfo(message: String?)

    /**
     * Convenience method for logging error messages.
     *
     * @param message - message log error message written.
     * @param throwable - throwable cause.
     */
    fun logError(message: String?, throwable: Throwable?)

    /**
     * Convenience method for logging warning messages.
     *
     * @param message - message log warning message written.
     * @param throwable - throwable cause.
     */
    fun logWarning(message: String?, throwable: Throwable?)
}
