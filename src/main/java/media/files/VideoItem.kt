package media.files

/**
 * Built by VideoItemFactory.create, lastModifier is in seconds and duration in milliseconds.
 */
data class VideoItem(
        val title: String,
        val size: Long,
        val path: String,
        val lastModifier: Long,
        var duration: Long
)
