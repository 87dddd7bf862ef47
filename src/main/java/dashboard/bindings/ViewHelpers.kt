package dashboard.bindings

import android.content.res.Resources
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Does nothing when the adapter is null or not a ListAdapter, so items are silently dropped there.
 * A null list (bindings pass one before their LiveData has a value) clears the adapter's list.
 */
fun <T> RecyclerView.submitItems(list: List<T>?) { (adapter as? ListAdapter<T, *>)?.submitList(list) }
/**
 * A Resources.NotFoundException while setting progress is printed and swallowed, leaving the
 * previous progress shown.
 */
fun ProgressBar.setProgressSafely(value: Int) { try { progress = value } catch (e: Resources.NotFoundException) { e.printStackTrace() } }
fun View.setSelectedState(isSelected: Boolean) { this.isSelected = isSelected }
