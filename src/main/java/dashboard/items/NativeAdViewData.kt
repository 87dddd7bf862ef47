/*
 * Wraps a loaded native ad as a dashboard entry of type AD, drawn with one layout whatever the
 * display type.
 */
package dashboard.items

import com.google.android.gms.ads.nativead.NativeAd
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.common.DisplayType
import com.gallavo.torrentplayer.dashboard.home.model.DashboardItemType
import java.util.UUID

data class NativeAdViewData(
    override val id: String,
    override val type: DashboardItemType,
    override val value: Any,
    val nativeAd: NativeAd
) : DashboardItem {
    override var isSelected = false

    companion object {
        /**
         * Each call draws a random UUID for the id, so two entries built from the same ad still
         * differ in id and in data-class equality; value is set to an empty string.
         */
        fun create(nativeAd: NativeAd): NativeAdViewData {
            return NativeAdViewData(
                UUID.randomUUID().toString(),
                DashboardItemType.AD,
                "",
                nativeAd
            )
        }
    }

    override fun getLayoutId(type: DisplayType?): Int {
        return R.layout.dashboard_native_ad_item
    }
}
