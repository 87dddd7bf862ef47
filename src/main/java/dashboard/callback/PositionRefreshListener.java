package dashboard.callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A simple implementation of {@link SwipeRefreshLayout.OnRefreshListener} that reports a
 * refresh together with a fixed position.
 */
public final class PositionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final RefreshCallback callback;
    /**
     * Fixed position reported with every refresh from this layout.
     */
    public final int position;

    public PositionRefreshListener(RefreshCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onRefresh() {
        // Only the position is passed on, since a refresh gives no view.
        callback.onPositionRefresh(position);
    }

    public interface RefreshCallback {
        void onPositionRefresh(int position);
    }

}
