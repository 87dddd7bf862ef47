/*
 * Supplies the ad source to the injection graph as a DefaultAdSource. create always returns the
 * same factory object, while get() and provideAdSource build a new source on every call.
 */
package adsource;

import app.ads2.AdSource;
import app.ads2.DefaultAdSource;
import injection.Factory;

/**
 * Needs no inputs, so one shared factory serves every caller; each get() builds a new source with
 * no ad config yet.
 */
public final class AdSourceFactory implements Factory<AdSource> {
  @Override
  public AdSource get() {
    return provideAdSource();
  }

  public static AdSourceFactory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * Static, so a source can be obtained without going through a factory instance.
   */
  public static AdSource provideAdSource() {
    return new DefaultAdSource();
  }

  /**
   * Holder class defers creating the shared factory until create is first called.
   */
  public static final class InstanceHolder {
    public static final AdSourceFactory instance = new AdSourceFactory();

    public static AdSourceFactory getInstance() {
      return instance;
    }
  }
}
