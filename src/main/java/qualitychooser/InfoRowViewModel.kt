/*
 * Holds three flags, one per quality row, exposed read-only as LiveData while the mutable holders
 * stay private.
 */
package qualitychooser

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import viewdata.SourceViewData

/**
 * State of the quality chooser: which of the 360, 720 and 1080 rows have sources to play.
 */
class InfoRowViewModel : ViewModel() {
    private val has360Data = MutableLiveData(false)
    private val has720Data = MutableLiveData(false)
    private val has1080Data = MutableLiveData(false)

    val has360: LiveData<Boolean> get() = has360Data
    val has720: LiveData<Boolean> get() = has720Data
    val has1080: LiveData<Boolean> get() = has1080Data

    /**
     * All three flags stay false until this runs, and each call overwrites all three; for example,
     * a source with only 720 entries gives false, true, false. Setting value must happen on the
     * main thread.
     */
    fun setSource(source: SourceViewData) {
        has360Data.value = source.source360.isNotEmpty()
        has720Data.value = source.source720.isNotEmpty()
        has1080Data.value = source.source1080.isNotEmpty()
    }
}
