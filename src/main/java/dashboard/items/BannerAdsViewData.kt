/*
 * Dashboard row that shows a banner ad, filled in by setting its lateinit fields after
 * construction. Equality uses only id, type, value and adNetWorkType, so isSelected, isHidden and
 * isDismissed can change without making the item unequal. Reading any of those four lateinit
 * fields before it is set throws, and that includes calls made from equals, hashCode or toString.
 */
package dashboard.items

import com.gallavo.ad.setting.model.AdNetWorkType
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.common.DisplayType
import com.gallavo.torrentplayer.dashboard.home.model.DashboardItemType

class BannerAdsViewData: DashboardItem {
    override lateinit var id: String
    override lateinit var type: DashboardItemType
    override lateinit var value: Any
    override var isSelected = false
    lateinit var adNetWorkType: AdNetWorkType
    var isHidden = false
    var isDismissed = false

    override fun getLayoutId(type: DisplayType?): Int {
        return R.layout.dashboard_ads_banner_item
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BannerAdsViewData) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (type != other.type) {
            return false
        }
        if (value != other.value) {
            return false
        }
        return adNetWorkType == other.adNetWorkType
    }

    override fun hashCode(): Int {
        // Combines the same four fields that equals compares, multiplying by 31 at each step, so
        // equal items hash alike.
        return ((id.hashCode() * 31 + type.hashCode()) * 31 + value.hashCode()) * 31 + adNetWorkType.hashCode()
    }

    override fun toString(): String {
        return "BannerAdsViewData(id=$id, type=$type, value=$value, adNetWorkType=$adNetWorkType)"
    }

    companion object
}
