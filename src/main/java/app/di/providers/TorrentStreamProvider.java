/*
 * Supplies a TorrentStream from ProvidersModule.INSTANCE.provideTorrentStream after
 * Preconditions.checkNotNull. The module call takes no arguments, so the factory holds no fields
 * and create always returns the one instance kept in InstanceHolder instead of allocating.
 */
package app.di.providers;

import com.github.se_bastiaan.torrentstream.TorrentStream;

import injection.Factory;
import injection.Preconditions;

public final class TorrentStreamProvider implements Factory<TorrentStream> {
  @Override
  public TorrentStream get() {
    return provideTorrentStream();
  }

  public static TorrentStreamProvider create() {
    return InstanceHolder.getInstance();
  }

  public static TorrentStream provideTorrentStream() {
    return Preconditions.checkNotNull(ProvidersModule.INSTANCE.provideTorrentStream());
  }

  public static final class InstanceHolder {
    public static final TorrentStreamProvider instance = new TorrentStreamProvider();

    public static TorrentStreamProvider getInstance() {
      return instance;
    }
  }
}
