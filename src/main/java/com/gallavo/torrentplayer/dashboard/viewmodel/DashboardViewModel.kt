/*
 * Holds the dashboard screen's shared UI state: the list of selected files, the bottom navigation
 * mode, refresh flags and actions for observers. Commands such as pin, unpin, favourite, delete or
 * move to safe box read the current selection and convert it to video files. They pass it to an
 * injected use case on the background dispatcher, then clear the selection and raise refresh
 * flags. The bottom navigation mode is worked out from the selection and from a CastPlayer that is
 * created on first need and cached until the view model is cleared. Navigation destination changes
 * are also turned into actions and navigation visibility.
 */
package com.gallavo.torrentplayer.dashboard.viewmodel

import ads.InterstitialAds
import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import dashboard.bindings.showToast
import app.dashboard.isCastAvailable
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
import com.google.android.gms.cast.framework.CastContext
import com.gallavo.torrentplayer.dashboard.R
import app.provider.ItemSaveUseCase
import common.Analytics
import app.core.EventLiveData
import favourite.FavouriteAdder
import favourite.FavouriteRemover
import dashboard.items.FileViewData
import dashboard.items.toVideoFiles
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.media2.VideoLibrary
import pin.Pinner
import pin.Unpinner
import domain.usecase.ItemStoreUseCase
import uistate.DashboardAction
import uistate.DashboardState
import uistate.dashboardTabIds

/**
 * coroutineDispatcher runs the use case calls, while LiveData writes either switch to
 * Dispatchers.Main or use postValue.
 */
class DashboardViewModel(
    private val fileDeleter: ItemSaveUseCase,
    private val favouriteAdder: FavouriteAdder,
    private val favouriteRemover: FavouriteRemover,
    private val pinner: Pinner,
    private val unpinner: Unpinner,
    private val safeBoxMover: ItemStoreUseCase,
    private val preferences: InterstitialAds,
    private val application: Application,
    private val coroutineDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * A single stream of UI commands. It is set directly from main-thread callbacks and posted
     * from methods that may run elsewhere, so observers see only the latest value.
     */
    val action: MutableLiveData<DashboardAction> = MutableLiveData()

    private val _bottomNavigationVisibility = MutableLiveData<DashboardState>()
    val bottomNavigationVisibility: LiveData<DashboardState>
        get() = _bottomNavigationVisibility

    private val _selectedItems = MutableLiveData<List<FileViewData>>()
    val selectedItems: LiveData<List<FileViewData>>
        get() = _selectedItems

    private val _itemRefreshRequired = MutableLiveData<Boolean>()
    val itemRefreshRequired: LiveData<Boolean>
        get() = _itemRefreshRequired

    /**
     * All three are set to true together by markAsRefreshed; safeBoxChanged is private, so only
     * this class writes or reads it.
     */
    val pinChanged = EventLiveData<Boolean>()
    val favouriteChanged = EventLiveData<Boolean>()
    private val safeBoxChanged = EventLiveData<Boolean>()

    /**
     * Does nothing when Cast is unavailable. Both session callbacks recompute the bottom
     * navigation so it can switch into or out of Casting, but only a new session also shows a
     * toast and logs an analytics event.
     */
    fun addCastListener() {
        val castPlayer: CastPlayer? = createCastPlayer()
        if (castPlayer != null) {
            castPlayer.setSessionAvailabilityListener(object : SessionAvailabilityListener {
                override fun onCastSessionAvailable() {
                    Logger.debug("--->onCastSessionAvailable")
                    updateBottomNavigation()
                    application.showToast(R.string.cast_available)
                    Analytics.create(application).logEvent("cast_connected", null)
                }

                override fun onCastSessionUnavailable() {
                    Logger.debug("--->onCastSessionUnavailable")
                    updateBottomNavigation()
                }
            })
        }
    }

    private var castPlayer: CastPlayer? = null

    private fun createCastPlayer(): CastPlayer? {
        // Returns the cached player so the listener, isCasting and onCleared all work on one
        // instance.
        castPlayer?.let { return it }
        if (isCastAvailable(application)) {
            // Created only when isCastAvailable reports true, and stored for later calls.
            return CastPlayer(CastContext.getSharedInstance(application)).also { castPlayer = it }
        }
        return null
    }

    override fun onCleared() {
        // Releases the player and drops the reference so a cleared view model never reuses it.
        castPlayer?.release()
        castPlayer = null
        super.onCleared()
    }

    /**
     * Returns the first selected file, or null when the selection is null or empty.
     */
    fun getSelectedItem(): FileViewData? {
        val viewData: List<FileViewData>? = _selectedItems.value
        if (!viewData.isNullOrEmpty()) {
            return viewData[0]
        }
        return null
    }

    private fun isCasting(): Boolean {
        // The session check and the two playback-state reads share one cached CastPlayer.
        // By precedence the result is (available && READY) ||
        // BUFFERING, so a buffering state counts as casting even when the availability check is
        // false.
        val castSessionAvailable = createCastPlayer()?.isCastSessionAvailable ?: false
        return castSessionAvailable && createCastPlayer()?.playbackState == Player.STATE_READY ||
            createCastPlayer()?.playbackState == Player.STATE_BUFFERING
    }

    fun getSelectionCount(): Int {
        return _selectedItems.value?.size ?: 0
    }

    fun hasSelection(): Boolean {
        val count = _selectedItems.value?.size ?: 0
        return count > 0
    }

    /**
     * Uses setValue directly, so this and showBottomNavigation must be called on the main thread.
     */
    fun hideBottomNavigation() {
        _bottomNavigationVisibility.value = DashboardState.Empty
    }

    fun showBottomNavigation() {
        _bottomNavigationVisibility.value = DashboardState.Ready
    }

    /**
     * The list write switches to the main dispatcher because background use case coroutines also
     * call this. The navigation update launches its own coroutine and reads the selection only
     * when that runs.
     */
    fun clearSelected() {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                _selectedItems.value = emptyList()
            }
        }
        updateBottomNavigation()
    }

    /**
     * Same as clearSelected, plus markAsRefreshed so screens observing the flags reload after
     * stored items change.
     */
    fun clearSelectedAndRefresh() {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                _selectedItems.value = emptyList()
            }
        }
        updateBottomNavigation()
        markAsRefreshed()
    }

    /**
     * Logs the library on the background dispatcher; nothing happens when getInstance returns
     * null.
     */
    private fun refreshAllVideos() {
        viewModelScope.launch {
            withContext(coroutineDispatcher) {
                val mediaLibrary = VideoLibrary.getInstance()
                mediaLibrary?.logAllVideos()
            }
        }
    }

    /**
     * postValue lets background coroutines call this.
     */
    fun markAsRefreshed() {
        _itemRefreshRequired.postValue(true)
        pinChanged.postValue(true)
        favouriteChanged.postValue(true)
        safeBoxChanged.postValue(true)
    }

    /**
     * Skipped when the selection is null; an empty list is still passed to store.
     */
    fun moveToSafeBox() {
        viewModelScope.launch {
            withContext(coroutineDispatcher) {
                _selectedItems.value?.let {
                    safeBoxMover.store(it.toVideoFiles())
                    clearSelectedAndRefresh()
                }
            }
        }
    }

    /**
     * onFavouritesChanged reads the selection again after the removal, so it reports the selection
     * at that moment, with removed set to true.
     */
    fun removeFavourite() {
        viewModelScope.launch {
            withContext(coroutineDispatcher) {
                _selectedItems.value?.let {
                    favouriteRemover.removeFromFavourites(it.toVideoFiles())
                    onFavouritesChanged(_selectedItems.value, true)
                    clearSelected()
                }
            }
        }
    }

    fun onFavouritesChanged(files: List<FileViewData>?, removed: Boolean = false) {
        action.postValue(DashboardAction.FavouritesChanged(files, removed))
    }

    /**
     * Posts the removal action, then refreshAllVideos starts its own background logging coroutine.
     */
    fun onFilesRemoved(files: List<FileViewData>?) {
        action.postValue(DashboardAction.FilesRemoved(files))
        refreshAllVideos()
    }

    /**
     * Clears the selection before posting the replacement action.
     */
    fun onFileReplaced(oldFile: FileViewData, newFile: FileViewData) {
        clearSelected()
        action.postValue(DashboardAction.FileReplaced(oldFile, newFile))
    }

    /**
     * These three methods use setValue and so are main-thread only, unlike the posting methods.
     */
    fun onFileSelected(file: FileViewData) {
        action.value = DashboardAction.FileSelected(file)
    }

    fun onFileOpened(file: FileViewData) {
        action.value = DashboardAction.FileOpened(file)
    }

    fun onFileMenuOpened(file: FileViewData) {
        action.value = DashboardAction.FileMenuOpened(file)
    }

    // Falls back to the current selection when no files are given
    fun removeFiles(files: List<FileViewData>? = null) {
        // The list is chosen before launching, so a call without an argument acts on the selection
        // as it was at call time.
        val filesToRemove = files ?: _selectedItems.value
        viewModelScope.launch {
            withContext(coroutineDispatcher) {
                // Observers get FilesRemoved before the delete use case runs; afterwards the
                // selection is cleared and the refresh flags are raised.
                onFilesRemoved(filesToRemove)
                fileDeleter.saveItems(filesToRemove!!.toVideoFiles())
                clearSelectedAndRefresh()
            }
        }
    }

    fun pin() {
        // Skipped when nothing is selected; inside the coroutine the selection is read again
        // before pinning.
        if (!_selectedItems.value.isNullOrEmpty()) {
            viewModelScope.launch {
                withContext(coroutineDispatcher) {
                    pinner.pinItems(_selectedItems.value!!.toVideoFiles())
                    clearSelectedAndRefresh()
                }
            }
        }
    }

    /**
     * Mirrors pin, calling unpinner instead.
     */
    fun unpin() {
        if (!_selectedItems.value.isNullOrEmpty()) {
            viewModelScope.launch {
                withContext(coroutineDispatcher) {
                    unpinner.unpinItems(_selectedItems.value!!.toVideoFiles())
                    clearSelectedAndRefresh()
                }
            }
        }
    }

    /**
     * selectTab and selectPage only post actions, so they can be called from any thread.
     */
    fun selectTab(tab: DashboardTab, refresh: Boolean = false) {
        action.postValue(DashboardAction.TabSelected(tab, refresh))
    }

    fun updateSelection(files: List<FileViewData>) {
        _selectedItems.value = files
    }

    /**
     * Adds the file if absent and removes it if present, comparing with equals. For example, with
     * [a] selected, toggling a gives [], and toggling b then gives [b]. A new list is always set,
     * so observers are notified even when nothing changes.
     */
    fun toggleSelection(fileViewData: FileViewData) {
        val updated = selectedItems.value?.toMutableList() ?: mutableListOf()
        if (!updated.contains(fileViewData)) {
            updated.add(fileViewData)
        } else {
            updated.remove(fileViewData)
        }
        _selectedItems.value = updated
        updateBottomNavigation()
    }

    // Runs the callback right away; the activity is not used
    fun proceed(activity: Activity, onProceed: () -> Unit) {
        onProceed()
    }

    fun selectPage(position: Int) {
        action.postValue(DashboardAction.PageSelected(position))
    }

    /**
     * Selection takes priority over casting, and casting over Ready. For example, with two files
     * selected during a cast, the state is Selection. Because the state is computed inside a
     * coroutine, it reflects the selection when the coroutine runs.
     */
    fun updateBottomNavigation() {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                val state = when {
                    hasSelection() -> DashboardState.Selection
                    isCasting() -> DashboardState.Casting
                    else -> DashboardState.Ready
                }
                _bottomNavigationVisibility.postValue(state)
            }
        }
    }

    /**
     * Mirrors removeFavourite but posts FavouritesChanged with removed left false.
     */
    fun addToFavourite() {
        viewModelScope.launch {
            withContext(coroutineDispatcher) {
                _selectedItems.value?.let {
                    favouriteAdder.addToFavourites(it.toVideoFiles())
                    onFavouritesChanged(_selectedItems.value)
                    clearSelected()
                }
            }
        }
    }

    /**
     * Ids in dashboardTabIds get a matching action and Ready navigation, and any other destination
     * hides navigation with Empty. A tab id outside the four matched here yields Other.
     */
    fun addNavigationListener(navController: NavController) {
        navController.addOnDestinationChangedListener { _, destination, _ ->
            val tabId = destination.id
            if (dashboardTabIds().contains(tabId)) {
                action.value = when (destination.id) {
                    R.id.home -> DashboardAction.Home
                    R.id.my_box -> DashboardAction.MyBox
                    R.id.stream -> DashboardAction.Stream
                    R.id.video -> DashboardAction.Video
                    else -> DashboardAction.Other
                }
                _bottomNavigationVisibility.postValue(DashboardState.Ready)
            } else {
                _bottomNavigationVisibility.postValue(DashboardState.Empty)
            }
        }
    }
}
