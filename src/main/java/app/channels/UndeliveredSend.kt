package app.channels

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.internal.callUndeliveredElement

class UndeliveredSend<E>(
        element: E,
        cont: CancellableContinuation<Unit>,
        @JvmField val onUndelivered: (E) -> Unit
) : SendElement<E>(element, cont) {
    override fun tryResume(): Boolean {
        // The handler runs only after the base resume succeeds, so a failed resume never reports
        // the element as undelivered.
        if (!super.tryResume()) return false
        callUndeliveredHandler()
        return true
    }

    override fun callUndeliveredHandler() {
        onUndelivered.callUndeliveredElement(element, cont.context)
    }
}
