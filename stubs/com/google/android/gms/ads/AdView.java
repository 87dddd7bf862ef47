/*
 * Stand-in for Google Mobile Ads' banner AdView: an empty view; loadAd answers "no fill" to its
 * listener on the main thread, so nothing is ever displayed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
  private AdListener adListener;
  private boolean destroyed;

  public AdView(Context context) {
    super(context);
  }

  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AdListener getAdListener() {
    return adListener;
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  /**
   * Ignores the request and only reports no fill; the SDK fetches and shows a banner. It also
   * throws when size or unit ID is unset, which this stub never checks.
   */
  public void loadAd(AdRequest request) {
    NoFill.post(() -> {
      AdListener listener = adListener;
      if (!destroyed && listener != null) listener.onAdFailedToLoad(NoFill.error());
    });
  }

  public void pause() {}

  public void resume() {}

  public void destroy() {
    destroyed = true;
    adListener = null;
  }
}
