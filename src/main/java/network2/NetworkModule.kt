/*
 * Builds the movie API service and the movie repository from injected dependencies, as factory
 * functions on a companion object.
 */
package network2

import com.squareup.moshi.Moshi

import dagger.Lazy

import okhttp3.OkHttpClient

import retrofit2.Retrofit

import retrofit2.converter.moshi.MoshiConverterFactory

import app.movie.MovieApiService

import movierepository.MovieRepository

import moviesource.MovieDataSource

import com.gallavo.torrentplayer.player.data.movie.repository.MovieRepositoryImpl

abstract class NetworkModule {

    companion object {

        /**
         * The OkHttp client is wrapped in Lazy and resolved only when this runs; relative endpoint
         * paths of the service resolve against the loopback base URL.
         */
        fun provideApiService(
            client: Lazy<OkHttpClient>,
            moshi: Moshi
        ): MovieApiService = Retrofit.Builder()
            .baseUrl("http://127.0.0.1")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client.get())
            .build()
            .create(MovieApiService::class.java)

        /**
         * Obtains the repository through getInstance rather than a constructor, handing it the
         * given data source.
         */
        fun provideMovieRepository(movieDataSource: MovieDataSource): MovieRepository =
            MovieRepositoryImpl.getInstance(movieDataSource)
    }
}
