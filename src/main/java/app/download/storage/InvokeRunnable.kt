/*
 * Adapts a Kotlin lambda to Runnable, invoking it on each run call.
 */
package app.download.storage

internal class InvokeRunnable(val action: () -> Unit) : Runnable {
    override fun run() {
        action.invoke()
    }
}
