/*
 * Assorted helpers for density-based dp conversion, API-level checks, error reporting to the log
 * and Crashlytics, and list end operations.
 */
package dashboard.bindings

import android.content.Context
import android.os.Build
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger

/**
 * No rounding is applied, so 4 dp at density 2.75 gives 11.0.
 */
fun Context.dpToPx(dp: Int): Float = dp * getDensity()
fun isOreoOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
fun isROrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
fun Context.getDensity(): Float = resources.displayMetrics.density
fun Exception.logError() { Logger.error(this); FirebaseCrashlytics.getInstance().recordException(this) }
// Returns null instead of throwing when the list is empty
fun <T> MutableList<T>.removeLast(): T? { return if (size > 0) this.removeAt(size - 1) else null }
/**
 * Inserting at index size appends the element, the same as add(element).
 */
fun <T> MutableList<T>.addLast(element: T) { add(size, element) }
