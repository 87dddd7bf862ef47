/*
 * Supplies a VideoLibrary for injection. get fetches the Application from the stored provider at
 * call time rather than at construction and passes it to
 * ProvidersModule.INSTANCE.provideVideoLibrary, and the module's result goes through
 * Preconditions.checkNotNull before it is returned. provideApplicationService does the same step
 * without the factory.
 */
package app.di.providers;

import android.app.Application;

import app.media2.VideoLibrary;
import injection.Factory;
import injection.Preconditions;
import javax.inject.Provider;

public final class ApplicationServiceProvider implements Factory<VideoLibrary> {
  public final Provider<Application> providerProvider;

  public ApplicationServiceProvider(Provider<Application> provider) {
    this.providerProvider = provider;
  }

  public static ApplicationServiceProvider create(Provider<Application> provider) {
    return new ApplicationServiceProvider(provider);
  }

  public static VideoLibrary provideApplicationService(Application provider) {
    return Preconditions.checkNotNull(ProvidersModule.INSTANCE.provideVideoLibrary(provider));
  }

  @Override
  public VideoLibrary get() {
    return provideApplicationService(providerProvider.get());
  }
}
