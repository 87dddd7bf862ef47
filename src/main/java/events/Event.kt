/*
 * Wraps a value for one-time delivery; the handled flag, once set by the first read, stays set for
 * the object's life.
 */
package events

/**
 * A value meant to be handled once, such as a request to close a screen: the first
 * getContentIfNotHandled returns it, every later call returns null.
 */
class Event<out T>(private val content: T) {

    private var handled = false

    fun getContentIfNotHandled(): T? {
        if (handled) return null
        handled = true
        return content
    }
}
