// Stand-in for DKVideoPlayer's ExoPlayer media source helper (the library is not served; the code
// names it exomedia.MediaSourceFactory), written from ExoVideoView's call: turns a url or a local
// path into an ExoPlayer progressive MediaSource (only ExoPlayer's core is on the classpath),
// with request headers for http sources and an optional on-disk cache.
package exomedia;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;

import java.io.File;
import java.util.Map;

public final class MediaSourceFactory {

    private static volatile MediaSourceFactory instance;

    private final Context appContext;
    private final DefaultHttpDataSource.Factory httpFactory;
    private SimpleCache cache;

    private MediaSourceFactory(Context context) {
        appContext = context.getApplicationContext();
        httpFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent("TorrentPlayer")
                .setAllowCrossProtocolRedirects(true);
    }

    public static MediaSourceFactory getInstance(Context context) {
        if (instance == null) {
            synchronized (MediaSourceFactory.class) {
                if (instance == null) instance = new MediaSourceFactory(context);
            }
        }
        return instance;
    }

    /** A progressive source for the url or path; headers go with http requests. */
    public MediaSource getMediaSource(String url, Map<String, String> headers, boolean cacheEnabled) {
        Uri uri = ExoMediaPlayer.toUri(url);
        if (headers != null && !headers.isEmpty()) {
            httpFactory.setDefaultRequestProperties(headers);
        }
        DataSource.Factory factory = new DefaultDataSourceFactory(appContext, httpFactory);
        if (cacheEnabled && isHttp(uri)) {
            factory = new CacheDataSource.Factory()
                    .setCache(cache())
                    .setUpstreamDataSourceFactory(factory)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
        }
        // Every url becomes a progressive source in this stub, while DKVideoPlayer's helper gives
        // HLS, DASH and SmoothStreaming urls their adaptive ExoPlayer sources, so such a stream is
        // read as one media file.
        return new ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(uri));
    }

    private static boolean isHttp(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equals(scheme) || "https".equals(scheme);
    }

    private synchronized SimpleCache cache() {
        if (cache == null) {
            cache = new SimpleCache(new File(appContext.getCacheDir(), "exo-video-cache"),
                    new LeastRecentlyUsedCacheEvictor(512L * 1024 * 1024),
                    new ExoDatabaseProvider(appContext));
        }
        return cache;
    }
}
