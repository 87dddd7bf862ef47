package app.torrent

/**
 * The IP addresses the app is restricted for, and the message shown to them.
 */
data class RestrictionSetting(
    val blacklist: List<String>,
    val message: String
)
