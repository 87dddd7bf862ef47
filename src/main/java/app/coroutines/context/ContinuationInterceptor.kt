/*
 * Context element for continuation interceptors, registered under the companion Key; get and
 * minusKey also accept polymorphic keys whose root is this element's key.
 */
package app.coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * 一个持续拦截器，它可以拦截给定挂起函数的完成。
 */
public interface ContinuationInterceptor : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<ContinuationInterceptor>

    /**
     * 拦截给定的延续，返回用于执行它的延续。
     */
    public fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>

    /**
     * 释放由 {@link interceptContinuation} 拦截的延续。
     */
    public fun releaseInterceptedContinuation(continuation: Continuation<*>)

    public override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        /**
         * A polymorphic key matches when it is, or descends from, this element's key; tryCast then
         * yields null if this element is not of the key's subtype.
         */
        if (key is AbstractCoroutineContextKey<*, *>) {
            @Suppress("UNCHECKED_CAST")
            return if (key.isSubKeyOf(this.key)) key.tryCast(this) as? E else null
        }
        @Suppress("UNCHECKED_CAST")
        return if (ContinuationInterceptor === key) this as E else null
    }

    /**
     * A match returns EmptyCoroutineContext because this element is the whole context; otherwise
     * the element stays.
     */
    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (key is AbstractCoroutineContextKey<*, *>) {
            return if (key.isSubKeyOf(this.key) && key.tryCast(this) != null) EmptyCoroutineContext else this
        }
        return if (ContinuationInterceptor === key) EmptyCoroutineContext else this
    }
}
