/*
 * Returns the adapter of the dialog's content RecyclerView, or null if there is none.
 */
package app.dialog3

import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog

fun MaterialDialog.recyclerAdapter(): RecyclerView.Adapter<*>? {
    return view.contentLayout.recyclerView?.adapter
}
