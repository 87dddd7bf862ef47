/*
 * Polymorphic context key that matches its own identity or its root base key, and narrows a found
 * element through the supplied safe-cast function.
 */
package app.coroutines.context

import kotlin.coroutines.CoroutineContext

public abstract class AbstractCoroutineContextKey<B : CoroutineContext.Element, E : B>(
        baseKey: CoroutineContext.Key<B>,
        internal val safeCast: (CoroutineContext.Element) -> E?) : CoroutineContext.Key<E> {

    /**
     * Chained keys collapse to the root, so a key built on another such key inherits that key's
     * topLevelKey.
     */
    internal val topLevelKey: CoroutineContext.Key<*> = (baseKey as? AbstractCoroutineContextKey<*, *>)?.topLevelKey ?: baseKey

    public fun isSubKeyOf(key: CoroutineContext.Key<*>): Boolean = key === this || topLevelKey === key

    public fun tryCast(element: CoroutineContext.Element): E? = safeCast(element)
}
