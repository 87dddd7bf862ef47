/*
 * Abstract data-binding base for one download row. It keeps three mutable bound variables (view
 * data, record and click handler) and final references to the row's icons, frame, progress bar and
 * six text views. A concrete subclass locates the views and passes them to the constructor by
 * position.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dashboard.home.DownloadTorrentInfoViewData;
import app.dashboard.home.HomeItemCallback;
import app.binding.TorrentItem;

public abstract class AbstractDownloadItemBinding extends ViewDataBinding {

    /**
     * These bound variables are plain public fields with no setters here, so writing one does not
     * by itself schedule a rebind.
     */
    public DownloadTorrentInfoViewData downloadItem;
    public TorrentItem downloadRecord;
    public HomeItemCallback handler;
    // views
    public final ImageView pauseIcon;
    public final ImageView resumeIcon;
    public final ImageView deleteIcon;
    public final ImageView actionsContainer;
    public final FrameLayout frameLayout;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final TextView pathText;
    public final TextView sizeText;
    public final TextView speedText;
    public final TextView statusText;
    public final TextView percentText;


    /**
     * Arguments are assigned by position, so views of the same type (four ImageViews, six
     * TextViews) must come in exactly this order or they land in the wrong field. Component, root
     * and localFieldCount go unchanged to ViewDataBinding.
     */
    public AbstractDownloadItemBinding(java.lang.Object component, View root, int localFieldCount
        , ImageView pauseIcon
        , ImageView resumeIcon
        , ImageView deleteIcon
        , ImageView actionsContainer
        , FrameLayout frameLayout
        , ConstraintLayout actionsLayout
        , ProgressBar progressBar
        , TextView titleText
        , TextView pathText
        , TextView sizeText
        , TextView speedText
        , TextView statusText
        , TextView percentText
        ) {
        super(component, root, localFieldCount);
        this.pauseIcon = pauseIcon;
        this.resumeIcon = resumeIcon;
        this.deleteIcon = deleteIcon;
        this.actionsContainer = actionsContainer;
        this.frameLayout = frameLayout;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.pathText = pathText;
        this.sizeText = sizeText;
        this.speedText = speedText;
        this.statusText = statusText;
        this.percentText = percentText;
    }
}
