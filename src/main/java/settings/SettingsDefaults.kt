/*
 * Holds fixed default settings: an ordered map of general preferences built per context, a small
 * player default map, a subtitle alignment and a banner background colour.
 */
package settings

import android.content.Context
import android.graphics.Color
import app.utils.MediaStorageHelper
import com.facebook.ads.AdSize
import com.gallavo.ad.setting.model.AdNetWorkType
import com.gallavo.torrentplayer.core.setting.domain.model.SubtitleAlignment
import java.util.LinkedHashMap

object SettingsDefaults {


    private val BANNER_BACKGROUND_COLOR = Color.parseColor("#03000000")
    private val DEFAULT_SUBTITLE_ALIGNMENT = SubtitleAlignment.CENTER

    /**
     * LinkedHashMap keeps keys in insertion order. The download location is the only value that
     * depends on the context.
     */
    fun buildPreferences(context: Context): Map<String, String> = LinkedHashMap<String, String>().apply {
        // General
        put("GENERAL_DOWNLOAD_LOCATION_KEY", MediaStorageHelper.getStorageDirectory(context))
        put("GENERAL_DOWNLOAD_CONCURRENT_LIMIT_KEY", "5")
        put("GENERAL_SORT_HOME_TYPE_KEY", "1")
        put("GENERAL_SORT_VIDEOS_TYPE_KEY", "-2")
        put("GENERAL_SORT_MY_BOX_TYPE_KEY", "-2")
    }


    /**
     * Returns the same map instance on every call.
     */
    fun getDefaults(): Map<String, String> {
        return DEFAULTS
    }

    fun getSubtitleAlignment(): SubtitleAlignment {
        return DEFAULT_SUBTITLE_ALIGNMENT
    }

    fun getBannerBackgroundColor(): Int {
        return BANNER_BACKGROUND_COLOR
    }


    /**
     * Object properties and init run in the order written, on first access of the object, so this
     * map exists before any getter can be called.
     */
    private val DEFAULTS = mutableMapOf("PLAYER_DEFAULT_QUALITY" to "360")

    init {
        // Unused reads of the ad-related defaults.
        com.google.android.gms.ads.AdSize.BANNER
        com.google.android.gms.ads.AdSize.LARGE_BANNER
        com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE
        AdSize.BANNER_HEIGHT_50
        AdSize.BANNER_HEIGHT_90
        AdSize.RECTANGLE_HEIGHT_250
        AdNetWorkType.AD_MOB
    }

}
