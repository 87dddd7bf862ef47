/*
 * Stand-in for the Facebook Audience Network SDK, which loads no ad: the common type of its ads
 * (banner AdView, InterstitialAd), handed back to the listeners.
 */
package com.facebook.ads;

public interface Ad {
  void destroy();
}
