/*
 * Stand-in for the Facebook Audience Network SDK, which loads no ad: the banner AdView is an empty
 * RelativeLayout; loadAd sends no request and reports AdError.NO_FILL to the config's listener
 * later on the main looper, as the real SDK delivers its callbacks.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
  private boolean destroyed;

  /**
   * Placement id and size are ignored here; the SDK's AdView requests an ad of that size for that
   * placement when loadAd is called.
   */
  public AdView(Context context, String placementId, AdSize adSize) {
    super(context);
  }

  public AdViewLoadConfigBuilder buildLoadAdConfig() {
    return new AdViewLoadConfigBuilder();
  }

  public void loadAd(AdViewLoadConfig config) {
    final AdListener listener = config.listener;
    new Handler(Looper.getMainLooper()).post(() -> {
      if (!destroyed && listener != null) listener.onError(this, AdError.NO_FILL);
    });
  }

  @Override
  public void destroy() {
    destroyed = true;
  }

  /** Options of one load: the listener that hears its outcome. */
  public static final class AdViewLoadConfig {
    private final AdListener listener;

    private AdViewLoadConfig(AdListener listener) {
      this.listener = listener;
    }
  }

  public static final class AdViewLoadConfigBuilder {
    private AdListener listener;

    private AdViewLoadConfigBuilder() {}

    public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
      this.listener = listener;
      return this;
    }

    public AdViewLoadConfig build() {
      return new AdViewLoadConfig(listener);
    }
  }
}
