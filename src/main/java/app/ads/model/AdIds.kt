/*
 * Holds optional interstitial, banner and native ad unit ids.
 */
package app.ads.model

data class AdIds(
    val interstitialRandomId: String?,
    val interstitialNormalId: String?,
    val bannerId: String?,
    val nativeId: String?
)
