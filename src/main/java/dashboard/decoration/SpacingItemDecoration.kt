/*
 * Adds a 10dp top gap above the first row of a dashboard list: above item 0 in a linear layout,
 * and above items 0 and 1 in a grid. Every other offset stays at zero.
 */
package dashboard.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dashboard.bindings.dpToPxFloat

class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val spacing = context.dpToPxFloat(10)

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager
        val itemPosition = parent.getChildAdapterPosition(view)
        if (itemPosition != RecyclerView.NO_POSITION) {
            // GridLayoutManager extends LinearLayoutManager, so in a grid item 0 takes this branch
            // and only item 1 reaches the next check.
            if (layoutManager is LinearLayoutManager && itemPosition == 0) {
                outRect.top = spacing.toInt() // Add spacing above the first item
            } else if (layoutManager is GridLayoutManager && (itemPosition == 0 || itemPosition == 1)) {
                outRect.top = spacing.toInt() // Add spacing above the first two items
            }
        }
    }
}
