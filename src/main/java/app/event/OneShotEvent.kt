/*
 * Wraps a value that consume hands out once; every later call returns null, so observers sharing
 * one event instance act on it once.
 */
package app.event

open class OneShotEvent<T>(private val content: T) {
    private var consumed: Boolean = false

    fun consume(): T? {
        return if (consumed) null else {
            consumed = true
            content
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OneShotEvent<*>

        // Equality includes the consumed flag, so two events with equal content stop comparing
        // equal once only one is consumed.
        return (content == other.content && consumed == other.consumed)
    }

    override fun hashCode(): Int {
        return content.hashCode() * 31 + consumed.hashCode()
    }
}
