/*
 * Abstract base for a video-list row binding. It keeps the title text view and declares the
 * handler, item and position variables that the subclass sets and then reads when binding or
 * handling clicks.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class VideoItemBinding3 extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    // variables
    public app.listener.ItemActionListener handler;
    public dashboard.items.FileViewData item;
    public java.lang.Integer position;

    public VideoItemBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView folderImage
        , TextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }
}
