package app.torrent

/**
 * Whether native ads are loaded on [page]: its banner rate in the remote ad settings is above 0.
 * A page missing from the settings, or settings without an ads part, count as disabled.
 */
fun isPlacementEnabled(settings: AdSettingsRepository, page: String): Boolean =
    (settings.ads?.banner?.get(page) ?: 0) > 0
