/*
 * Passes an observed one-shot event's content to the handler only if it has not been consumed and
 * is not null.
 */
package app.event

import androidx.lifecycle.Observer

class EventObserver<T>(private val handler: (T) -> Unit) : Observer<OneShotEvent<out T>> {
    override fun onChanged(value: OneShotEvent<out T>) {
        value.consume()?.run { handler(this) }
    }
}
