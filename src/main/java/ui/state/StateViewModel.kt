/*
 * Holds a screen's current ViewState and lets callers switch it to one of five states through the
 * show methods. It also forwards the safe-box password check from CacheStatusUseCase.
 */
package ui.state

import domain.usecase.CacheStatusUseCase
import app.core.EventLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineDispatcher

class StateViewModel(private val cacheStatus: CacheStatusUseCase, dispatcher: CoroutineDispatcher) : ViewModel() {

    private val stateData = EventLiveData<ViewState>()

    /**
     * Observers see only the read-only LiveData, so the show methods are the only way to change
     * it.
     */
    val state: LiveData<ViewState>
        get() = stateData

    fun showLoading() {
        stateData.setValue(ViewState.Loading)
    }

    fun showEmpty() {
        stateData.setValue(ViewState.Empty)
    }

    fun showError() {
        stateData.setValue(ViewState.Error)
    }

    fun showSuccess() {
        stateData.setValue(ViewState.Success)
    }

    fun showRetry() {
        stateData.setValue(ViewState.Retry)
    }

    /**
     * Reports whether a safe-box password is set, not whether specific items are cached.
     */
    fun isCached(): Boolean {
        return cacheStatus.isCached()
    }

    fun resume() {}
    fun pause() {}
    fun stop() {}
}
