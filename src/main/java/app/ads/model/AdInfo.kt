/*
 * Groups per-key ad rates, an optional ad network and native count.
 */
package app.ads.model

data class AdInfo(
    val adRate: Map<String, Int>,
    val adNetwork: AdNetwork?,
    val numberOfNativeAd: Int?
)
