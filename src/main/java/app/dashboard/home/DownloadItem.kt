/*
 * Contract every adapter row implements: an id for diffing and stable ids, a layout used as view
 * type, progress text, and a replaceable wrapped value.
 */
package app.dashboard.home

interface DownloadItem<T> {
    fun getId(): Int
    fun getUrl(): String
    fun getProgress(): Int
    fun getLayoutRes(): Int

    fun getValue(): T
    fun updateValue(value: Any?)
    fun isFinished(): Boolean
    fun setAnimating(animating:Boolean)

    fun getProgressText(): String
    fun getIsDurationResolved(): Boolean
    fun isAnimating():Boolean
}
