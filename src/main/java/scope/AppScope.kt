package scope

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * A coroutine scope that lives as long as the process.
 */
class AppScope(override val coroutineContext: CoroutineContext) : CoroutineScope
