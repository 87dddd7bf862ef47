/*
 * Each id field and the rate are nullable, so a network missing from the config stays null; Rate
 * holds one Int per network.
 */
package setting

import app.ads.model.AdIds

/**
 * The ad unit ids of each network (AdMob, Facebook Audience Network, AppLovin MAX) and the rate
 * (percent) at which each network is picked.
 */
data class AdNetwork(
    val adMobIds: AdIds?,
    val fanIds: AdIds?,
    val maxIds: AdIds?,
    val rate: Rate?
) {
    data class Rate(
        val adMob: Int,
        val fan: Int,
        val max: Int
    )
}
