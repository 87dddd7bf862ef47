/*
 * Stand-in for the Facebook Audience Network SDK, which loads no ad: the callbacks of an ad load.
 * Only onError is ever called, with AdError.NO_FILL.
 */
package com.facebook.ads;

public interface AdListener {
  void onError(Ad ad, AdError adError);

  void onAdLoaded(Ad ad);

  void onAdClicked(Ad ad);

  void onLoggingImpression(Ad ad);
}
