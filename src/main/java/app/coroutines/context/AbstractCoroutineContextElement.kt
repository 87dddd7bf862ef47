/*
 * Base class for context elements whose key is fixed once, at construction.
 */
package app.coroutines.context

import kotlin.coroutines.CoroutineContext

public abstract class AbstractCoroutineContextElement(override val key: CoroutineContext.Key<*>) : CoroutineContext.Element
