package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the torrent option sheet's six-cell grid menu and its title. The cells are exposed as
 * layouts so callers can attach their own handlers.
 */
public abstract class GridMenuBinding extends ViewDataBinding {
    public final LinearLayout copyButton;
    public final LinearLayout addTorrentButton;
    public final LinearLayout openMagnetButton;
    public final LinearLayout openDescButton;
    public final LinearLayout downloadButton;
    public final LinearLayout shareButton;
    public final TextView titleText;

    /**
     * Layouts are assigned in argument order (copy, add torrent, open magnet, open description,
     * stream, share), followed by the title text.
     */
    public GridMenuBinding(Object object, View view, int i, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, TextView textView) {
        super(object, view, i);
        this.copyButton = linearLayout;
        this.addTorrentButton = linearLayout2;
        this.openMagnetButton = linearLayout3;
        this.openDescButton = linearLayout4;
        this.downloadButton = linearLayout5;
        this.shareButton = linearLayout6;
        this.titleText = textView;
    }
}
