package app.di.providers;

import injection.Factory;
import injection.Preconditions;

/**
 * Takes no inputs, so the holder's single instance is returned from create.
 */
public final class TorrentStreamProvider implements Factory<com.github.se_bastiaan.torrentstream.b_2> {
  @Override
  public com.github.se_bastiaan.torrentstream.b_2 get() {
    return provideTorrentStream();
  }

  public static TorrentStreamProvider create() {
    return InstanceHolder.getInstance();
  }

  public static com.github.se_bastiaan.torrentstream.b_2 provideTorrentStream() {
    // A null from the module is rejected here rather than handed to callers.
    return Preconditions.checkNotNull(ProvidersModule.INSTANCE.provideTorrentStream());
  }

  public static final class InstanceHolder {
    public static final TorrentStreamProvider instance = new TorrentStreamProvider();

    public static TorrentStreamProvider getInstance() {
      return instance;
    }
  }
}
