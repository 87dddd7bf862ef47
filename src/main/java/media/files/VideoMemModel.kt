package media.files

/**
 * Built by videoFromFile, lastModifier is in seconds and duration in milliseconds.
 */
data class VideoMemModel(
        val title: String,
        val size: Long,
        val path: String,
        val lastModifier: Long,
        var duration: Long
)
