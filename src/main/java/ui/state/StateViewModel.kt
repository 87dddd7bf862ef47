package ui.state

import domain.usecase.CacheStatusUseCase
import event.EventLiveData
import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineDispatcher

class StateViewModel(private val cacheStatus: CacheStatusUseCase, dispatcher: CoroutineDispatcher) : androidx.lifecycle.h0_2() {

    /**
     * Event-style live data, so each state is meant to be handled as a one-off event.
     */
    private val stateData = EventLiveData<ViewState>()

    val state: LiveData<ViewState>
        get() = stateData

    fun showLoading() {
        stateData.n(ViewState.Loading)
    }

    fun showEmpty() {
        stateData.n(ViewState.Empty)
    }

    fun showError() {
        stateData.n(ViewState.Error)
    }

    fun showSuccess() {
        stateData.n(ViewState.Success)
    }

    fun showRetry() {
        stateData.n(ViewState.Retry)
    }

    /**
     * Reports whether the repository's store is enabled, not whether specific items are cached.
     */
    fun isCached(): Boolean {
        return cacheStatus.isCached()
    }

    fun resume() {}
    fun pause() {}
    fun stop() {}
}
