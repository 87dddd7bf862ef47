/*
 * Scroll listener that asks the subclass to load more items as the user nears the end of the list.
 * Subclasses supply isLoading, which suppresses the check while a load runs, and loadMore, which
 * is invoked through a posted runnable.
 */
package app.paging

import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollListener(val layoutManager: RecyclerView.LayoutManager, val visibleThreshold: Int = 20) :
        RecyclerView.OnScrollListener() {
    abstract val isLoading: Boolean

    abstract fun loadMore()

    private val loadMoreRunnable: Runnable = Runnable { triggerLoadMore(this) }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only downward or zero vertical scroll is counted.
        if (dy >= 0 && !isLoading) {
            val visibleItemCount = recyclerView.childCount
            val totalItemCount = layoutManager.itemCount

            // Returns when the layout has no attached children.
            val firstVisibleItem = layoutManager.getChildAt(0)?.let {
                layoutManager.getPosition(it)
            } ?: return

            // While the first item is still shown, return
            if (firstVisibleItem == 0) return

            // Load more if we have reach the threshold
            if ((firstVisibleItem + visibleThreshold + visibleItemCount) >= totalItemCount) {
                // Posting runs loadMore after this scroll callback rather than inside it. For
                // example, first item 30 plus threshold 20 plus 10 visible gives 60, which is at
                // least 60 total items, so it triggers.
                recyclerView.post(loadMoreRunnable)
            }
        }
    }

    companion object {
        fun triggerLoadMore(endlessScrollListener: EndlessScrollListener) {
            endlessScrollListener.loadMore()
        }
    }
}
