/*
 * Holds the shared state of the My Box pages as two LiveData streams. displayState carries layout
 * switches, reload requests, finished duration reads and top-bar updates; selectAllEvent carries
 * the title of the page to select. The layout is read from and written to SettingsRepository, and
 * setDisplayType stores it before announcing it. Durations are read on the injected dispatcher and
 * applied back on the main thread. Every setValue here therefore needs the main thread, while
 * updateItemCount can be called from any thread.
 */
package com.gallavo.torrentplayer.dashboard.mybox.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.layout.DisplayState
import app.torrent.usecase.SettingsRepository
import app.utils.MediaStorageHelper
import com.gallavo.torrentplayer.dashboard.common.DisplayType
import dashboard.items.FileViewData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * State shared by the My Box tab and its four pages (Download, Favourite, History, Safe box). It
 * lives in MyBoxFragment's store; the pages reach the same instance through their parent.
 */
class MyBoxViewModel(
    private val settings: SettingsRepository,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    private val _displayState = MutableLiveData<DisplayState>()

    /**
     * SwitchLayout when the list or grid layout is chosen, Empty when the pages must reload,
     * ResponseDuration when a video's duration has been read, UpdateTopBar when the selection or
     * the item count changed.
     */
    val displayState: LiveData<DisplayState>
        get() = _displayState

    private val _selectAllEvent = MutableLiveData<String>()

    /**
     * The title of the page whose items are all to be selected; every page observes it and only
     * the one with that title acts.
     */
    val selectAllEvent: LiveData<String>
        get() = _selectAllEvent

    /** The stored layout of the lists; an unknown stored value falls back to LIST. */
    fun getDisplayType(): DisplayType =
        DisplayType.values().firstOrNull { it.value() == settings.getDisplayViewType() } ?: DisplayType.LIST

    /**
     * Only stores the layout; unlike setDisplayType, it tells no page to switch.
     */
    fun saveDisplayType(type: DisplayType) {
        settings.setDisplayViewType(type.value())
    }

    /** Stores the layout and tells the pages to switch to it. */
    fun setDisplayType(type: DisplayType) {
        saveDisplayType(type)
        _displayState.value = DisplayState.SwitchLayout(type)
    }

    /** Drops the selection: the pages reload their lists. */
    fun clearSelection() {
        _displayState.value = DisplayState.Empty
    }

    /**
     * Asks MyBoxFragment to update its top bar; with a size the selected top bar shows the
     * selection out of that many items. Safe to call from any thread.
     */
    fun updateItemCount(size: Int? = null) {
        // postValue hands the value over to the main thread, and several posts made before it runs
        // reach observers as the last one only.
        _displayState.postValue(DisplayState.UpdateTopBar(size))
    }

    /** Selects every item of the page with this title (or clears the selection if all are). */
    fun setFilter(tabTitle: String) {
        // LiveData delivers a value equal to the current one again, so choosing the same page
        // twice still reaches the observers.
        _selectAllEvent.value = tabTitle
    }

    /**
     * Reads the duration of a video listed without one, stores it in the item and tells the page
     * to redraw the row at [position].
     */
    fun loadDuration(position: Int, file: FileViewData) {
        // viewModelScope is cancelled when the ViewModel is cleared, so a read still running then
        // never touches the item.
        viewModelScope.launch {
            val duration = withContext(dispatcher) {
                MediaStorageHelper.getDurationText(file.path)
            }
            if (duration.isNotEmpty()) {
                // The item is changed in place, so the row redrawn at position reads the new text
                // from the same object.
                file.duration = duration
                _displayState.value = DisplayState.ResponseDuration(position)
            }
        }
    }
}
