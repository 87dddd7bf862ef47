/*
 * Turns MovieDataSource calls into OperationResult values. A null response becomes DATA_NOT_FOUND,
 * a thrown exception becomes UN_KNOWN, and any other response goes through its mapper.
 * confirmDownloaded instead logs a failure, reports it to Crashlytics, and returns normally.
 * getInstance hands out one shared instance, created under double-checked locking.
 */
package com.gallavo.torrentplayer.player.data.movie.repository

import app.movie.data.Movie
import app.movie.data.Source
import app.movie.mapper.MovieMapper
import app.movie.mapper.SourceMapper

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.gallavo.torrentplayer.shared.ErrorCode

import movierepository.MovieRepository

import logging.Logger

import moviesource.MovieDataSource

import result.OperationResult

class MovieRepositoryImpl(private val dataSource: MovieDataSource) : MovieRepository {

    override suspend fun fetchMovie(id: String): OperationResult<Movie> = try {
        val response = dataSource.fetchMovie(id)
        if(response == null){
            OperationResult.Error(ErrorCode.DATA_NOT_FOUND)
        } else {
            // The mapper runs inside the try, so an exception it throws also yields UN_KNOWN.
            OperationResult.Success(MovieMapper.toMovie(response))
        }
    } catch (e: Exception) {
        OperationResult.Error(ErrorCode.UN_KNOWN)
    }

    override suspend fun fetchSource(id: String,headers:Map<String,String>,quality: String): OperationResult<Source> = try {
        val response = dataSource.fetchSource(id,headers,quality)
        if(response == null){
            OperationResult.Error(ErrorCode.DATA_NOT_FOUND)
        }else{
            OperationResult.Success(SourceMapper.toSource(response))
        }
    } catch (e: Exception){
        OperationResult.Error(ErrorCode.UN_KNOWN)
    }

    override suspend fun confirmDownloaded(id:String) {
        try {
            dataSource.registerDevice(id)
        }catch (error:Exception){
            Logger.error(error)
            FirebaseCrashlytics.getInstance().recordException(error)
        }

    }

    companion object {
        @Volatile private var instance: MovieRepository? = null

        fun getInstance(dataSource: MovieDataSource) =
            instance ?: synchronized(this) {
                instance ?: MovieRepositoryImpl(dataSource).also { instance = it }
            }
    }
}
