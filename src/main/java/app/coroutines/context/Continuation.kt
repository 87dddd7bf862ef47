/*
 * Callback that takes a suspended computation's outcome, along with its context.
 */
package app.coroutines.context

import kotlin.coroutines.CoroutineContext

public interface Continuation<in T> {
    public val context: CoroutineContext
    public fun resumeWith(result: Result<T>)
}
