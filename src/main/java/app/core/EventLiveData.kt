/*
 * A LiveData that delivers each set value once. setValue raises a shared pending flag, and every
 * observer is wrapped so it runs only if it can atomically clear that flag.
 */
package app.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class EventLiveData<T>() : MutableLiveData<T>() {
    companion object {
        val TAG: String = EventLiveData::class.java.simpleName

        private fun <T> dispatchIfPending(
            liveData: EventLiveData<T>,
            observer: Observer<in T>,
            t: T
        ) {
            // With several observers, the first wrapper to run clears the flag and the rest skip
            // this value. A value set before anyone observes stays pending for the first observer.
            if (liveData.pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    private val pending = AtomicBoolean(false)

    override fun observe(
        owner: LifecycleOwner,
        observer: Observer<in T>
    ) {
        // Checks for existing observers; the result is not used
        hasActiveObservers()
        val liveData = this
        super.observe(
            owner
        ) { t -> dispatchIfPending(liveData, observer, t) }
    }

    override fun postValue(v: T) {
        super.postValue(v)
    }

    override fun setValue(v: T) {
        pending.set(true)
        super.setValue(v)
    }
}
