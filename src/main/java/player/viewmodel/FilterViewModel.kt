/*
 * Edits one integer setting through LiveData. updateSeekTarget splits the stored value into a
 * magnitude and a direction, and seek writes the signed value back.
 */
package player.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.torrent.usecase.SettingsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.math.abs

class FilterViewModel(private val player: SettingsRepository, dispatcher: CoroutineDispatcher) : ViewModel()
{
    var seekDelta = MutableLiveData<Int>()
    val forward = MutableLiveData<Boolean>()
    val seekCompleted = MutableLiveData<Unit>()
    val stepCompleted = MutableLiveData<Unit>()
    val seekTarget = MutableLiveData<Int>()

    fun setForward(value: Boolean) {
        forward.postValue(value)
    }

    fun completeStep() {
        stepCompleted.postValue(Unit)
    }

    fun seek() {
        // postValue is asynchronous, so seekDelta, forward and seekTarget must already be
        // delivered, or the !! reads throw or see old values.
        val current = seekDelta.value!!
        val newPosition = if (forward.value == true) current else -current
        player.setIntSetting(seekTarget.value!!, newPosition)
        seekCompleted.postValue(Unit)
        stepCompleted.postValue(Unit)
    }

    fun setSeekDelta(value: Int) {
        seekDelta.postValue(value)
    }

    fun updateSeekTarget(value: Int) {
        seekTarget.postValue(value)
        // Example: a stored -500 gives seekDelta 500 and forward false, and seek writes -500 back;
        // a stored 0 also gives forward false.
        val diff = player.getIntSetting(value)
        seekDelta.postValue(abs(diff))
        forward.postValue(diff > 0)
    }
}
