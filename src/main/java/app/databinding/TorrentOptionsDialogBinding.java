package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the torrent options dialog. It has no variables; callers wire the buttons
 * themselves.
 */
public abstract class TorrentOptionsDialogBinding extends ViewDataBinding {

    /**
     * The frame and the four buttons are taken in this order: browser, stream, download, close.
     */
    public TorrentOptionsDialogBinding(Object object, View view, int i, FrameLayout frameLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(object, view, i);
        this.frameLayout = frameLayout;
        this.browserButton = textView;
        this.streamButton = textView2;
        this.downloadButton = textView3;
        this.closeButton = textView4;
    }

    public final FrameLayout frameLayout;
    public final TextView browserButton;
    public final TextView streamButton;
    public final TextView downloadButton;
    public final TextView closeButton;
}
