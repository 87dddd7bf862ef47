/*
 * Builds the shared services the app needs: HTTP client, logging interceptor, JSON parser,
 * settings source, torrent engine and stream, download repository, video library and analytics.
 * Most methods delegate to a factory on their type; only the network and torrent-stream builders
 * set options here. provideHttpClient needs an interceptor, so call provideLoggingInterceptor
 * first.
 */
package app.di.providers

import android.app.Application
import app.core.Analytics
import app.core.PathStore
import app.media2.VideoLibrary
import com.github.se_bastiaan.torrentstream.TorrentOptions
import com.github.se_bastiaan.torrentstream.TorrentStream
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import settings.remote.RemoteSettingsProvider
import settings.remote.SettingLocalSource
import torrent.DownloadRepository
import torrent.TorrentEngine
import java.util.concurrent.TimeUnit

object ProvidersModule {

        fun provideVideoLibrary(context: Application): VideoLibrary =
            VideoLibrary.getOrCreate(context)

        /**
         * BODY logs request and response lines, headers and bodies; false turns all logging off.
         */
        fun provideLoggingInterceptor(enable: Boolean): HttpLoggingInterceptor {
            val interceptor = HttpLoggingInterceptor()
            interceptor.level =
                if (enable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE

            return interceptor
        }

        /**
         * KotlinJsonAdapterFactory lets Moshi map Kotlin classes by reflection.
         */
        fun provideMoshi(): Moshi {
            return Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
        }

        /**
         * Each phase gets ten seconds, and callTimeout also caps the whole call, retries on failed
         * connections included.
         */
        fun provideHttpClient(loggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
            val unit = TimeUnit.SECONDS
            return OkHttpClient.Builder()
                .connectTimeout(10L, unit)
                .readTimeout(10L, unit)
                .writeTimeout(10L, unit)
                .callTimeout(10L, unit)
                .retryOnConnectionFailure(true)
                .addInterceptor(loggingInterceptor)
                .build()
        }

        fun provideSettingLocalSource(): SettingLocalSource {
            return RemoteSettingsProvider()
        }

        fun provideTorrentEngine(context: Application): TorrentEngine {
            return TorrentEngine.getInstance(context)
        }

        fun provideDownloadRepository(context: Application): DownloadRepository {
            return DownloadRepository.getInstance(context)
        }

        /**
         * Files stay on disk after a stream stops; the save path is read from PathStore when this
         * runs.
         */
        fun provideTorrentStream(): TorrentStream {
            return TorrentStream.init(
                TorrentOptions.Builder()
                    .saveLocation(PathStore.savedPath)
                    .removeFilesAfterStop(false)
                    .build()
            )
        }

        fun provideAnalytics(context: Application): Analytics {
            return Analytics.getInstance(context)
        }
}
