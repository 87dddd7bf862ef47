/*
 * Adapts a plain View.OnClickListener to ClickActionListener by adding the handler's fixed
 * sourceId. One listener object, such as a binding, can then serve many views and tell them apart
 * by that id.
 */
package app.bindings.callback;

import android.view.View;

/**
 * The click listener the player module's bindings attach to their views: each one carries a fixed
 * source id, and a click hands that id and the clicked view to the binding, which picks the view
 * model call by the id.
 */
public final class ClickHandler implements View.OnClickListener {

    public final ClickActionListener listener;
    /**
     * Fixed id reported with every click on the view this handler is set on.
     */
    public final int sourceId;

    public ClickHandler(ClickActionListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(sourceId, v);
    }

    public interface ClickActionListener {
        void onClick(int sourceId, View view);
    }
}
