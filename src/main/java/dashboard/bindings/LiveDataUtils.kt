/*
 * LiveData helpers that merge two sources into one value, and that observe under a lifecycle owner
 * while skipping null values.
 */
package dashboard.bindings

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

// Recomputes the combined value whenever either source emits
fun <T, K, R> LiveData<T>.combineLiveData(other: LiveData<K>, combine: (T?, K?) -> R): LiveData<R> {
    val mediator = MediatorLiveData<R>()
    // Both current values are read on each emission, so combine gets null for a source that has
    // not emitted yet.
    mediator.addSource(this) { mediator.setValue(combine(this.value, other.value)) }
    mediator.addSource(other) { mediator.setValue(combine(this.value, other.value)) }
    return mediator
}

fun <T> LifecycleOwner.observeNonNull(liveData: LiveData<T>, observer: (T) -> Unit) {
    liveData.observe(this) { it?.let(observer) }
}

/**
 * The body is identical to observeNonNull.
 */
fun <T> LifecycleOwner.observeOtherNonNull(liveData: LiveData<T>, observer: (T) -> Unit) {
    liveData.observe(this) { it?.let(observer) }
}
