package app.di.providers

import android.app.Application
import app.core.Analytics
import app.core.PathStore
import app.media2.VideoLibrary
import com.github.se_bastiaan.torrentstream.TorrentStream
import com.squareup.moshi.Moshi
import engine.DownloadRepository
import engine.TorrentEngine
import fs.r_2
import h5.b_2
import okhttp3.logging.HttpLoggingInterceptor
import settings.remote.RemoteSettingsProvider
import settings.remote.SettingLocalSource
import java.util.concurrent.TimeUnit

abstract class ProvidersModule {

    companion object {

        fun provideVideoLibrary(context: Application): VideoLibrary =
            VideoLibrary.getInstance(context)

        fun provideLoggingInterceptor(enable: Boolean): HttpLoggingInterceptor {
            val interceptor = HttpLoggingInterceptor()
            // BODY logs full request and response bodies, and NONE turns logging off.
            interceptor.level =
                if (enable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE

            return interceptor
        }

        /**
         * Each call builds a new Moshi with one factory added.
         */
        fun provideMoshi(): Moshi {
            return Moshi.Builder()
                .add(de.b_2())
                .build()
        }

        fun provideHttpClient(loggingInterceptor: HttpLoggingInterceptor): r_2 {
            val unit = TimeUnit.SECONDS
            // Four builder settings take 10 seconds each.
            return r_2.a_2()
                .d(10L, unit)
                .O(10L, unit)
                .e(10L, unit)
                .M(10L, unit)
                .N(true)
                .a(loggingInterceptor)
                .b()
        }

        fun provideSettingLocalSource(): SettingLocalSource {
            // Each call returns a new RemoteSettingsProvider.
            return RemoteSettingsProvider()
        }

        fun provideTorrentEngine(context: Application): TorrentEngine {
            return TorrentEngine.getInstance(context)
        }

        fun provideDownloadRepository(context: Application): DownloadRepository {
            return DownloadRepository.getInstance(context)
        }

        fun provideTorrentStream(): TorrentStream {
            // The save path is read from PathStore when this runs, so later path changes do not
            // reach this stream.
            return TorrentStream.init(
                b_2.b_3()
                    .d(PathStore.savedPath())
                    .c(false)
                    .b()
            )
        }

        fun provideAnalytics(context: Application): Analytics {
            return Analytics.getInstance(context)
        }
    }
}
