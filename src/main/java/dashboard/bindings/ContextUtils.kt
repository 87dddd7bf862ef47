/*
 * Context extensions that look up a system service or resource at call time and keep no state
 * between calls.
 */
package dashboard.bindings

import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.PowerManager
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat

fun Context.showToast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) { Toast.makeText(this, text, duration).show() }
fun Context.showToast(resId: Int, duration: Int = Toast.LENGTH_SHORT) { Toast.makeText(this, getString(resId), duration).show() }
fun Context.copyToClipboard(text: String) { (getSystemService("clipboard") as ClipboardManager).setPrimaryClip(ClipData.newPlainText("Copy text", text)) }
fun Context.hideKeyboard(view: View) { (getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0) }
fun Context.getColorCompat(colorRes: Int): Int = ContextCompat.getColor(this, colorRes)
/**
 * toInt() truncates rather than rounds. For example, 2.5 dp at density 2.625 is 6.5625 px and
 * returns 6.
 */
fun Context.dpToPxRounded(dp: Float): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources?.displayMetrics).toInt()
/**
 * There is no truncation here, so 3 dp at density 2.625 returns 7.875.
 */
fun Context.dpToPxFloat(dp: Int): Float = dp * resources.displayMetrics.density

fun Context.isServiceRunning(serviceClass: Class<*>): Boolean {
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // Int.MAX_VALUE asks for every running service the call reports. A match is by fully qualified
    // class name, so the first service with that name returns true.
    for (service in manager.getRunningServices(Int.MAX_VALUE)) {
        if (serviceClass.name == service.service.className) return true
    }
    return false
}

fun Context.isIgnoringBatteryOptimizations(): Boolean {
    val powerManager = applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
    val packageName = applicationContext.packageName
    // Below API 23 there is no battery-optimisation setting, so the app is reported as already
    // exempt.
    return if (Build.VERSION.SDK_INT >= 23) powerManager.isIgnoringBatteryOptimizations(packageName) else true
}
