/*
 * Each call returns a new scope with its own SupervisorJob, so cancelling one scope leaves the
 * others running.
 */
package scopes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import scope.AppScope

/**
 * Process-wide scopes; a failing child does not cancel its siblings.
 */
object AppScopes {
    fun appScope() = AppScope(SupervisorJob() + Dispatchers.Main)

    fun ioScope() = AppScope(SupervisorJob() + Dispatchers.IO)
}
