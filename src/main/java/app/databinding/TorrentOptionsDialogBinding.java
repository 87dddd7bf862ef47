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
     * The views are taken in the order of their ids: the button_browser frame (picks the file),
     * button_close, button_download, button_stream and text_file (the picked file's name). The
     * fields keep their names: browserButton holds the close button, streamButton the download
     * button and downloadButton the stream button.
     */
    public TorrentOptionsDialogBinding(Object object, View view, int i, FrameLayout frameLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(object, view, i);
        this.frameLayout = frameLayout;
        this.browserButton = textView;
        this.streamButton = textView2;
        this.downloadButton = textView3;
        this.fileNameText = textView4;
    }

    public final FrameLayout frameLayout;
    public final TextView browserButton;
    public final TextView streamButton;
    public final TextView downloadButton;
    public final TextView fileNameText;
}
