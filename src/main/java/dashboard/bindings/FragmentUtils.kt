/*
 * Fragment versions of the Context helpers. The toast and keyboard ones do nothing while the
 * fragment has no context, view or activity, but getColorCompat throws through requireContext.
 */
package dashboard.bindings

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat

fun Fragment.showToast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) { context?.let { Toast.makeText(it, text, duration).show() } }
fun Fragment.showToast(resId: Int, duration: Int = Toast.LENGTH_SHORT) { context?.let { Toast.makeText(it, getString(resId), duration).show() } }
fun Fragment.hideKeyboard() { view?.let { v -> activity?.let { it.hideKeyboard(v) } } }
fun Fragment.getColorCompat(colorRes: Int): Int = ContextCompat.getColor(requireContext(), colorRes)
