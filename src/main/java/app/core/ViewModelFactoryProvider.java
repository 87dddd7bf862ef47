/*
 * Builds a new ViewModelFactory on each get(), reading the view-model provider map from
 * factoriesProvider at that moment. create wraps a provider of that map, and newInstance builds
 * directly from a ready map. A graph that wants a single factory must wrap this in a caching
 * provider, as ComponentHolder does.
 */
package app.core;

import androidx.lifecycle.ViewModel;

import injection.Factory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Builds the ViewModelFactory over the screen's map of view-model providers.
 */
public final class ViewModelFactoryProvider implements Factory<ViewModelFactory> {
  public final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> factoriesProvider;

  public ViewModelFactoryProvider(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> factoriesProvider) {
    this.factoriesProvider = factoriesProvider;
  }

  public static ViewModelFactoryProvider create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> factoriesProvider) {
    return new ViewModelFactoryProvider(factoriesProvider);
  }

  public static ViewModelFactory newInstance(Map<Class<? extends ViewModel>, Provider<ViewModel>> factories) {
    return new ViewModelFactory(factories);
  }

  @Override
  public ViewModelFactory get() {
    // The map is fetched again on every call, so whatever factoriesProvider returns now is what
    // the factory sees.
    return newInstance(factoriesProvider.get());
  }
}
