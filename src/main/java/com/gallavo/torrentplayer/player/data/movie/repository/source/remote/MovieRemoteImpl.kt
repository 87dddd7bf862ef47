/*
 * Implements MovieDataSource by passing each call to MovieApiService and unwrapping the response.
 * fetchMovie returns the response's movie field and fetchSource its data field. fetchSource also
 * sends the device's local IP address, and registerDevice sends the token together with the
 * Android ID.
 */
package com.gallavo.torrentplayer.player.data.movie.repository.source.remote

import android.annotation.SuppressLint
import android.app.Application
import android.provider.Settings
import app.movie.MovieApiService
import com.gallavo.torrentplayer.player.data.movie.repository.source.remote.model.MovieDTOModel
import com.gallavo.torrentplayer.player.data.movie.repository.source.remote.model.SourceDTOModel
import moviesource.MovieDataSource
import network.NetworkAddressHelper

class MovieRemoteImpl(private val remote: MovieApiService, private val application: Application): MovieDataSource {
    override suspend fun fetchMovie(id: String): MovieDTOModel? {
        return remote.fetchMovie(id).movie
    }

    override suspend fun fetchSource(id: String, headers: Map<String, String>, link: String): SourceDTOModel? {
        // Falls back to an empty string when no address is found, so the request is still sent.
        val ip = NetworkAddressHelper.getLocalIpAddress(true) ?: ""
        // Debug message is built but not used
        "fetchSource: " + headers
        return remote.fetchSource(id, headers, link, ip).data
    }

    @SuppressLint("HardwareIds")
    override suspend fun registerDevice(token: String) {
        // Reads the Android ID through the Application's content resolver.
        val uuid = Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)
        remote.sendUuid(token, uuid)
    }

}
