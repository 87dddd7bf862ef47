package app.channels

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.internal.callUndeliveredElement

class UndeliveredSend<E>(
        element: E,
        cont: CancellableContinuation<Unit>,
        @JvmField val onUndelivered: (E) -> Unit
) : SendElement<E>(element, cont) {
    override fun remove(): Boolean {
        // Only a send taken out of the queue before any receiver got it has an undelivered
        // element; a resumed (delivered) send is never reported.
        if (!super.remove()) return false
        callUndeliveredHandler()
        return true
    }

    override fun callUndeliveredHandler() {
        onUndelivered.callUndeliveredElement(element, cont.context)
    }
}
