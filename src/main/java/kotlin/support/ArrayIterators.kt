/*
 * Returns a fresh ArrayIterator over the given array.
 */
package kotlin.support

public fun <T> iteratorOf(array: Array<out T>): Iterator<T> = ArrayIterator(array)
