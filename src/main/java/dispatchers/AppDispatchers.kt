/*
 * Returns the standard kotlinx dispatchers; Default and IO are shared objects, so every call gives
 * back the same instance.
 */
package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The app's coroutine dispatchers, in one place so the object graph hands out the same ones.
 */
object AppDispatchers {
    fun defaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO

    fun mainDispatcher(): CoroutineDispatcher = Dispatchers.Main
}
