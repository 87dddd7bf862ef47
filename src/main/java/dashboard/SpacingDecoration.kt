/*
 * Adds top spacing above the first row of the dashboard: the first item in a linear layout, or the
 * first two items in a two-column grid.
 */
package dashboard

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dashboard.bindings.dpToPxFloat

class SpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Computed once from 10 and truncated to whole pixels where it is used.
     */
    private val spacing = context.dpToPxFloat(10)

    override fun getItemOffsets(
        rect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager
        val position = parent.getChildAdapterPosition(view)

        if (position != RecyclerView.NO_POSITION) {
            when {
                // GridLayoutManager extends LinearLayoutManager, so a grid's position 0 matches
                // this branch, while position 1 falls to the next one.
                layoutManager is LinearLayoutManager && position == 0 -> {
                    rect.top = spacing.toInt()
                }

                layoutManager is GridLayoutManager && (position == 0 || position == 1) -> {
                    rect.top = spacing.toInt()
                }
            }
        }
    }
}
