package entry

/**
 * One saved stream as it is stored in the stream cache's JSON list: the link, its creation time in
 * milliseconds and its type string. Two entries are equal when all three fields are.
 */
data class StreamEntry(
    val link: String,
    val createAt: Long,
    val type: String
)
