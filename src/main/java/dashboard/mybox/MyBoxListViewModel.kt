/*
 * Holds the playback settings as one view data object loaded from PlayerSettingsManager, lets the
 * screen edit it, and writes it back on save. events carries one-shot Event signals, fired on save
 * or by emitEvent.
 */
package dashboard.mybox

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.torrent.usecase.PlayerSettingsManager
import events.Event
import kotlinx.coroutines.CoroutineDispatcher
import player.PlayerControlSettingViewData
import player.toModel
import player.toViewData

class MyBoxListViewModel(
    application: Application,
    private val repository: PlayerSettingsManager,
    dispatcherIO: CoroutineDispatcher,
) : ViewModel() {
    private val events = MutableLiveData<Event<Unit>>()
    val timeoutEvent: LiveData<Event<Unit>> get() = events

    private val items = MutableLiveData(toViewData(repository.getPlaybackSetting()))
    val timeoutItems: LiveData<PlayerControlSettingViewData> get() = items

    fun emitEvent() {
        events.value = Event(Unit)
    }

    fun saveSelected() {
        // A null value means there is nothing to save, so neither the repository nor events is
        // touched.
        val items = timeoutItems.value ?: return
        repository.setPlaybackSetting(toModel(items))
        events.value = Event(Unit)
    }

    /**
     * The position is stored as interfaceAutoHideTime; the same object is set again so observers are
     * notified.
     */
    fun updateItemAt(position: Int) {
        val item = items.value ?: return
        item.interfaceAutoHideTime = position
        item.updateAutoHide(true)
        items.value = item
    }

    fun setItemsSelected(value: Boolean) {
        // Changes the held object in place without reassigning items.value, so observers are not
        // notified, unlike in updateItemAt.
        items.value?.updateAutoHide(value)
    }
}
