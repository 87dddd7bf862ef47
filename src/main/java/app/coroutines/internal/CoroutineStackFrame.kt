/*
 * Links a coroutine frame to its caller frame and reports its source location.
 */
package app.coroutines.internal

internal interface CoroutineStackFrame {
    val callerFrame: CoroutineStackFrame?
    fun getStackTraceElement(): StackTraceElement?
}
