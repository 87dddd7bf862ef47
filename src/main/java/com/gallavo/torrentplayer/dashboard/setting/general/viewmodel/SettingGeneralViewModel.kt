/*
 * Keeps the download folder and concurrent download limit in LiveData, seeded synchronously from
 * SettingsRepository when the view model is built. A new limit is written to the repository on
 * ioDispatcher inside viewModelScope. The Fetch default instance is rebuilt on the calling thread
 * without waiting for that write. A new folder is stored at once in the LiveData, the repository
 * and PathStore.
 */
package com.gallavo.torrentplayer.dashboard.setting.general.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.PathStore
import app.torrent.usecase.SettingsRepository
import com.gallavo.torrentplayer.app.fetch.config.FetchConfigFactory
import com.tonyodev.fetch2.Fetch
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingGeneralViewModel(
    private val settings: SettingsRepository,
    private val application: Application,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    private val downloadFolder = MutableLiveData(settings.getDownloadLocation())

    private val concurrentLimit = MutableLiveData(settings.getDownloadConcurrentLimit())
    fun getConcurrentLimit(): LiveData<Int> = concurrentLimit

    fun getDownloadFolder(): LiveData<String> = downloadFolder



    /**
     * The concurrentLimit LiveData is not updated here; only storage and Fetch change.
     */
    fun saveDownloadConcurrentLimit(limit: Int) {
        viewModelScope.launch {
            withContext(ioDispatcher) {
                settings.setDownloadConcurrentLimit(limit)
            }
        }
        // update concurrent limit in fetch
        with(Fetch) {
            // Applies the limit to the current instance, then closes it and installs a config
            // built with that limit for later getDefaultInstance calls.
            getDefaultInstance().setGlobalDownloadConcurrentLimit(limit)
            val config = FetchConfigFactory.create(application, limit)
            getDefaultInstance().close()
            setDefaultInstanceConfiguration(config)
        }
    }

    fun saveDownloadFolder(uri: String) {
        // Setting value directly must happen on the main thread; the fragment calls this from its
        // activity result callback.
        downloadFolder.value = uri
        settings.setDownloadLocation(uri)
        // save to a simple object
        PathStore.savedPath = uri
    }
}
