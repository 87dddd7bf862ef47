/*
 * Contract for an ad source: its config, its chosen ad network, and whether a given context shows
 * an ad.
 */
package app.ads2

import app.ads.model.AdInfo
import com.gallavo.ad.setting.model.AdContext
import com.gallavo.ad.setting.model.AdNetWorkType

interface AdSource {

    var config: AdInfo?
    val networkType: AdNetWorkType

    fun isAdEnabled(context: AdContext): Boolean
}
