/*
 * Supplies Analytics to the graph: get() asks the Application provider for the current Application
 * and passes it to provideAnalytics(), which calls Analytics.create. The static method serves
 * callers that already hold an Application.
 */
package appmodule;

import android.app.Application;

import common.Analytics;
import injection.Factory;
import javax.inject.Provider;

/**
 * Resolves the Application on each get and builds the app's Analytics over it.
 */
public final class AnalyticsProvider implements Factory<Analytics> {
  public final Provider<Application> applicationProvider;

  public AnalyticsProvider(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static AnalyticsProvider create(Provider<Application> applicationProvider) {
    return new AnalyticsProvider(applicationProvider);
  }

  public static Analytics provideAnalytics(Application application) {
    return Analytics.create(application);
  }

  @Override
  public Analytics get() {
    return provideAnalytics(applicationProvider.get());
  }
}
