/*
 * Wraps a channel operation's outcome in one field that holds either a received value or a Closed
 * marker with an optional cause. Callers check isClosed first, then call getOrThrow for a value or
 * exceptionOrThrow for the cause.
 */
package app.channels

@JvmInline
public value class ChannelResult<out T>
@PublishedApi
internal constructor(@PublishedApi internal val holder: Any?) {
    @Suppress("UNCHECKED_CAST")
    public inline fun getOrThrow(): T =
        if (holder is Closed) error("Channel was closed") else holder as T

    public fun exceptionOrThrow(): Throwable? =
        if (holder is Closed) holder.cause else error("Channel was not closed")

    public val isClosed: Boolean get() = holder is Closed

    public companion object

    public class Closed(@JvmField public val cause: Throwable?) {
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
        /**
         * A null cause hashes to 0, so all causeless Closed markers are equal and share that hash.
         */
        override fun hashCode(): Int = cause.hashCode()
        override fun toString(): String = "Closed($cause)"
    }

    override fun toString(): String =
        when (holder) {
            is Closed -> holder.toString()
            else -> "Value($holder)"
        }
}
