/*
 * Holds AdMob and FAN id sets plus a percentage split used to pick a network at random.
 */
package app.ads.model

import com.gallavo.ad.setting.model.AdNetWorkType

data class AdNetwork(
    val adMobIds: AdIds?,
    val fanIds: AdIds?,
    val rate: Rate?
) {
    data class Rate(
        val adMob: Int,
        val fan: Int
    ) {
        /**
         * Draws in [0, 100): with adMob 60 and fan 30, 45 gives AdMob, 75 gives FAN, and 95 or
         * exactly 0 gives null.
         */
        fun pickAdNetwork(): AdNetWorkType? {
            val randomValue = Math.random() * 100
            return when {
                randomValue > 0 && randomValue <= adMob -> {
                    AdNetWorkType.AD_MOB
                }
                randomValue > adMob && randomValue <= adMob + fan -> {
                    AdNetWorkType.FAN
                }
                else -> {
                    null
                }
            }
        }


    }
}
