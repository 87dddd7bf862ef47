/*
 * Each call makes a new scope on the IO dispatcher; its SupervisorJob keeps one failed child from
 * cancelling the others.
 */
package datascope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import scope.AppScope

/**
 * The scope data sources use for work that outlives a screen.
 */
object DataScopes {
    fun dataScope() = AppScope(SupervisorJob() + Dispatchers.IO)
}
