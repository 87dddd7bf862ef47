/*
 * Passes continuations through untouched: createdCompletion returns its argument unchanged, and
 * the resumed and suspended hooks have empty bodies, so calling them adds no behaviour.
 */
package app.coroutines.internal

import app.coroutines.context.Continuation

// No-op hooks around coroutine creation, resumption and suspension
@Suppress("UNUSED_PARAMETER", "NOTHING_TO_INLINE")
internal object DebugProbes {
    inline fun <T> createdCompletion(completion: Continuation<T>): Continuation<T> = completion
    inline fun resumedCompletion(completion: Continuation<*>) {}
    inline fun suspendedCompletion(completion: Continuation<*>) {}
}
