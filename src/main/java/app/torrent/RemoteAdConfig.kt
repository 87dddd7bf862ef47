package app.torrent

import com.gallavo.torrentplayer.core.setting.domain.model.AdType

/**
 * Ad rates by page name (percent) for banners and full-screen ads, and the kind of full-screen ad.
 */
data class RemoteAdConfig(
    val banner: Map<String, Int>,
    val fullScreen: Map<String, Int>,
    val adType: AdType
)
