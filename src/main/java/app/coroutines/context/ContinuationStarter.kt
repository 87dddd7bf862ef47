package app.coroutines.context

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

/**
 * Creates the coroutine, intercepts it through the context's [ContinuationInterceptor]
 * and resumes it with [Unit].
 */
fun <T> startCoroutine(block: suspend () -> T, completion: Continuation<T>) {
    // Intercepting before resuming runs the first step through the context's interceptor; Unit
    // starts the body.
    block.createCoroutineUnintercepted(completion).intercepted().resumeWith(Result.success(Unit))
}

fun <R, T> startCoroutineWithReceiver(
        block: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>
) {
    block.createCoroutineUnintercepted(receiver, completion).intercepted().resumeWith(Result.success(Unit))
}
