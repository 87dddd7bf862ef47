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
        forward.l(value)
    }

    fun completeStep() {
        stepCompleted.l(Unit)
    }

    /**
     * Throws if seekDelta or seekTarget is unset. The stored value is negative unless forward is
     * true, and a null forward counts as backward.
     */
    fun seek() {
        val current = seekDelta.value!!
        val newPosition = if (forward.value == true) current else -current
        player.setIntSetting(seekTarget.value!!, newPosition)
        seekCompleted.l(Unit)
        stepCompleted.l(Unit)
    }

    fun setSeekDelta(value: Int) {
        seekDelta.l(value)
    }

    /**
     * Splits the stored value into size and direction. For example, -5 gives delta 5 and forward
     * false; 0 also gives forward false.
     */
    fun updateSeekTarget(value: Int) {
        seekTarget.l(value)
        val diff = player.getIntSetting(value)
        seekDelta.l(abs(diff))
        forward.l(diff > 0)
    }
}
