/*
 * Stand-in for the Facebook Audience Network SDK, which loads no ad: the callbacks of an
 * interstitial ad. Since no interstitial loads, it is never displayed or dismissed.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
  void onInterstitialDisplayed(Ad ad);

  void onInterstitialDismissed(Ad ad);
}
