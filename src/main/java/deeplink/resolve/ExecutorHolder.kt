/*
 * Keeps one executor in a mutable property that every caller reads or replaces.
 */
package deeplink.resolve

import java.util.concurrent.Executor
import java.util.concurrent.Executors

object ExecutorHolder {
    // Shared single-thread executor.
    var executor: Executor = Executors.newSingleThreadExecutor()
}
