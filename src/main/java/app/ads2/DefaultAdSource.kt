/*
 * Decides per context whether to show an ad by rolling against a percentage rate from the config,
 * and picks a network by calling pickAdNetwork on the configured rates, falling back to AD_MOB.
 * With no config or no rate map, no ad is shown.
 */
package app.ads2

import app.ads.model.AdInfo
import com.gallavo.ad.setting.model.AdContext
import com.gallavo.ad.setting.model.AdNetWorkType

class DefaultAdSource : AdSource {
    override var config: AdInfo? = null
    override fun isAdEnabled(context: AdContext): Boolean {
        // A context without its own rate falls back to 50
        return config?.adRate?.let { (it[context.value] ?: 50).isWithinChance() } ?: false
    }

    fun Int.isWithinChance(): Boolean {
        // Math.random() gives a value in [0, 1), so a rate of 50 passes about half the time, 0
        // never passes and 100 or more always passes.
        val randomNumber = Math.random() * 100
        return randomNumber < this
    }

    override val networkType: AdNetWorkType
        get() = config?.adNetwork?.rate?.pickAdNetwork() ?: defaultNetwork

    companion object {
        val defaultNetwork = AdNetWorkType.AD_MOB
    }
}
