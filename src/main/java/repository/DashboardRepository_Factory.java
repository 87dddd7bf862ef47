/*
 * get looks up the cache and the file source from their providers at call time and passes them to
 * newInstance. newInstance hands them to DashboardRepositoryProvider.Companion.createRepository,
 * so this factory never builds the repository itself. DaggerSafeBoxComponent wraps create's result
 * in CachingProvider.provider.
 */
package repository;

import app.media2.FileVideoSource;
import app.movie.store.ItemRepository;

import dagger.internal.Factory;

import dashboard.cache.DashboardCache;
import dashboard.di.DashboardRepositoryProvider;

import javax.inject.Provider;

/**
 * Builds a new dashboard ItemRepository on every get() from the cache and file source the
 * providers return; a component that wants one repository wraps this factory in a caching
 * provider.
 */
public final class DashboardRepository_Factory implements Factory<ItemRepository> {
  public final Provider<DashboardCache> cacheProvider;

  public final Provider<FileVideoSource> fileSourceProvider;

  public DashboardRepository_Factory(Provider<DashboardCache> cacheProvider,
      Provider<FileVideoSource> fileSourceProvider) {
    this.cacheProvider = cacheProvider;
    this.fileSourceProvider = fileSourceProvider;
  }

  @Override
  public ItemRepository get() {
    // Both providers are queried on every call.
    return newInstance(cacheProvider.get(), fileSourceProvider.get());
  }

  public static DashboardRepository_Factory create(Provider<DashboardCache> cacheProvider,
      Provider<FileVideoSource> fileSourceProvider) {
    return new DashboardRepository_Factory(cacheProvider, fileSourceProvider);
  }

  public static ItemRepository newInstance(DashboardCache cache, FileVideoSource fileSource) {
    // Reached through Companion, which is how Java sees a Kotlin companion object.
    return DashboardRepositoryProvider.Companion.createRepository(cache, fileSource);
  }
}
