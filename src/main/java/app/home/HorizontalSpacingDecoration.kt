/*
 * Adds horizontal item spacing taken from two dimension resources: a left inset before the first
 * item only, and a right inset after every item.
 */
package app.home

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gallavo.torrentplayer.dashboard.R

class HorizontalSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val startPadding = context.resources.getDimensionPixelSize(R.dimen.home_padding_start)
    private val endPadding = context.resources.getDimensionPixelSize(R.dimen.home_padding_latest_video)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)

        // Views without an adapter position, such as ones being removed, get no offset.
        if (pos == RecyclerView.NO_POSITION) {
            return
        }
        if (pos == 0) {
            outRect.left = startPadding
        }

        outRect.right = endPadding
    }
}
