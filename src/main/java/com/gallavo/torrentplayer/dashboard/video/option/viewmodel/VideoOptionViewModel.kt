/*
 * Holds the video item picked in an options menu and turns each menu click into a ViewState on a
 * single LiveData stream. setSelectedItem must be called before the click handlers, because the
 * favourite and safebox actions skip their use case when no item is selected. Each use case
 * receives a one-element list holding the item converted to a video file. Those calls run in
 * viewModelScope on ioDispatcher, and the state updates are made on the calling thread without
 * waiting for them.
 */
package com.gallavo.torrentplayer.dashboard.video.option.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import favourite.FavouriteAdder
import favourite.FavouriteRemover
import dashboard.items.FileViewData
import dashboard.items.toVideoFile
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.provider.ItemSaveUseCase
import domain.usecase.ItemStoreUseCase
import domain.usecase.ReplaceItemsUseCase
import app.ui.state.ViewState

class VideoOptionViewModel(
    itemSaveUseCase: ItemSaveUseCase,
    private val addFavoriteUseCase: FavouriteAdder,
    private val moveToSafeboxUseCase: ItemStoreUseCase,
    private val removeFavoriteUseCase: FavouriteRemover,
    private val removeFromSafeboxUseCase: ReplaceItemsUseCase,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Null until setSelectedItem is called; while it is null, each use case call is skipped, but
     * the state updates still happen.
     */
    private var selectedItem: FileViewData? = null
    /**
     * Setting value must happen on the main thread, as LiveData requires; postValue may be called
     * from any thread.
     */
    private val actions = MutableLiveData<ViewState>()

    fun resetState() {
        actions.value = ViewState.Success
    }

    fun setSelectedItem(item: FileViewData?) {
        selectedItem = item
    }

    fun getActions(): LiveData<ViewState> = actions

    fun getSelectedItem(): FileViewData? = selectedItem

    /*
    * Click listeners
    * */

    fun onClickAddToFavorite() {
        // selectedItem is read inside the IO block, so this uses the item held when the coroutine
        // runs, not when the click happened.
        viewModelScope.launch {
            withContext(ioDispatcher) {
                selectedItem?.let {
                    addFavoriteUseCase.addToFavourites(listOf(it.toVideoFile()))
                }
            }
        }

        actions.postValue(ViewState.Loading)
        actions.value = ViewState.Content
    }

    fun onClickDetails() {
        selectedItem?.let {
            actions.postValue(ViewState.Error)
        }
    }

    fun onClickDismiss() {
        // Two synchronous updates in a row, so active observers see Retry and then Content.
        actions.value = ViewState.Retry
        actions.value = ViewState.Content
    }

    fun onClickMoveToSafebox() {
        // The item is captured before launching, so a later setSelectedItem does not change what
        // gets stored.
        selectedItem?.let {
            viewModelScope.launch {
                withContext(ioDispatcher) {
                    moveToSafeboxUseCase.store(listOf(it.toVideoFile()))
                }
            }
        }

        actions.value = ViewState.Idle
    }

    fun onClickRemoveFavorite() {
        viewModelScope.launch {
            withContext(ioDispatcher) {
                selectedItem?.let {
                    removeFavoriteUseCase.removeFromFavourites(listOf(it.toVideoFile()))
                }
            }
        }
        actions.postValue(ViewState.Empty)
        actions.value = ViewState.Content
    }

    fun onClickRemoveFromSafeBox() {
        // Same capture-before-launch order as onClickMoveToSafebox.
        selectedItem?.let {
            viewModelScope.launch {
                withContext(ioDispatcher) {
                    removeFromSafeboxUseCase.replace(listOf(it.toVideoFile()))
                }
            }
        }

        actions.value = ViewState.Idle
    }

    fun onClickClose() {
        actions.value = ViewState.Offline
        actions.value = ViewState.Content
    }
}
