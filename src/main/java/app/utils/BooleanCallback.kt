/*
 * Single-method callback that hands a true/false result back, as showConfirmDialog does with its
 * checkbox state.
 */
package app.utils

interface BooleanCallback {
    fun onResult(value: Boolean)
}
