/*
 * Dagger module whose companion object provides the settings and torrent use cases, the remote API
 * and the app's preferences. Each use case and SettingsRepository wraps the TorrentRepository
 * returned by SettingRepositoryImpl.getOrCreate over the cache and the remote source. The
 * RemoteApi is built with Retrofit, Moshi and a lazily obtained OkHttpClient. SharedPreferences
 * come from a fixed file name in private mode.
 */
package app.settings.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import remote.RemoteApi
import remote.SettingRemote
import app.torrent.usecase.PlayerSettingsManager
import app.torrent.usecase.SettingsRepository
import app.torrent.usecase.TorrentFileUseCase
import app.torrent.usecase.TorrentListUseCase
import app.torrent.usecase.TorrentRepository
import app.torrent.usecase.TorrentSearchUseCase
import app.torrent.usecase.UrlFetchUseCase
import com.gallavo.torrentplayer.core.setting.data.repository.SettingRepositoryImpl
import com.gallavo.torrentplayer.core.setting.data.repository.source.cache.SettingCache
import com.squareup.moshi.Moshi
import dagger.Lazy
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
abstract class SettingsModule {
	companion object {
		@Provides
		fun provideUrlFetchUseCase(repository: TorrentRepository): UrlFetchUseCase = UrlFetchUseCase(repository)

		@Provides
		fun provideTorrentFileUseCase(repository: TorrentRepository): TorrentFileUseCase = TorrentFileUseCase(repository)

		@Provides
		fun providePlayerSettingsManager(repository: TorrentRepository): PlayerSettingsManager = PlayerSettingsManager(repository)

		@Provides
		fun provideTorrentListUseCase(repository: TorrentRepository): TorrentListUseCase = TorrentListUseCase(repository)

		@Provides
		fun provideTorrentSearchUseCase(repository: TorrentRepository): TorrentSearchUseCase = TorrentSearchUseCase(repository)

		/**
		 * client.get() is called here, so the OkHttpClient is obtained only when this API is
		 * provided. Retrofit rejects a base URL that does not end in a slash.
		 */
		@Provides
		fun provideSettingsApi(client: Lazy<OkHttpClient>, moshi: Moshi): RemoteApi = retrofit2.Retrofit.Builder().baseUrl("http://127.0.0.1/").addConverterFactory(MoshiConverterFactory.create(moshi)).client(client.get()).build().create(RemoteApi::class.java)

		/**
		 * Every use case above and SettingsRepository receive whatever this returns.
		 */
		@Provides
		fun provideSettingRepository(cache: SettingCache, remoteSource: SettingRemote): TorrentRepository = SettingRepositoryImpl.getOrCreate(cache, remoteSource)

		@Provides
		fun provideSettingsRepository(repository: TorrentRepository): SettingsRepository = SettingsRepository(repository)

		@Provides
		fun provideSharedPreferences(application: Application): SharedPreferences {
			val context = application.applicationContext
			return context.getSharedPreferences("LEE_PLAYER_PREF", Context.MODE_PRIVATE)
		}
	}
}
