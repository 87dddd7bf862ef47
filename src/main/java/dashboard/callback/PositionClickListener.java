package dashboard.callback;

import android.view.View;

/**
 * A simple implementation of {@link View.OnClickListener} that passes a fixed position
 * along with the clicked view.
 */
public final class PositionClickListener implements View.OnClickListener {

    /**
     * Position captured when the listener is made; it does not follow the view if the item later
     * moves.
     */
    public final int position;
    public final ItemClickCallback callback;

    public PositionClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The callback is called without a null check, so a null callback passed in throws on the
        // first click.
        callback.onItemClick(position, v);
    }

    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }
}
