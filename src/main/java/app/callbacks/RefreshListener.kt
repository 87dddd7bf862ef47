/*
 * A refresh callback with one method, so it can be written as a lambda.
 */
package app.callbacks

fun interface RefreshListener {
    fun onRefresh()
}
