package dashboard.callback;

import android.view.View;

/**
 * A simple implementation of {@link View.OnLongClickListener} that passes a fixed position
 * along with the long-clicked view.
 */
public final class PositionLongClickListener implements View.OnLongClickListener {

    public final int position;
    public final ItemLongClickCallback callback;

    public PositionLongClickListener(ItemLongClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        // The callback's result is returned as is; true tells the view the long click was
        // consumed.
        return callback.onItemLongClick(position, v);
    }

    public interface ItemLongClickCallback {
        boolean onItemLongClick(int position, View view);
    }
}
