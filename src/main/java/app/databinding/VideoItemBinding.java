/*
 * Abstract data binding base for a video or torrent row. It stores references to the row's image,
 * text, progress and container views for subclasses, and exposes three assignable variables,
 * imageLoader, mainViewModel and itemViewModel, with no binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dashboard.home.DownloadTorrentViewData;
import app.dashboard.home.HomeItemCallback;
import app.binding.TorrentItem;

public abstract class VideoItemBinding extends ViewDataBinding {
    // variables
    public TorrentItem imageLoader;
    /**
     * These variables are plain public fields that start as null. Assigning them sets no dirty bit
     * and requests no rebind.
     */
    public DownloadTorrentViewData mainViewModel;
    public HomeItemCallback itemViewModel;

    @NonNull
    public final ImageView downloadIcon;
    @NonNull
    public final FrameLayout containerLayout;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView durationView;
    @NonNull
    public final ImageView playButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final TextView sizeView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    /**
     * Views must be passed in this parameter order, which differs from the field order above.
     * Swapping two views of the same type would still compile but bind the wrong view.
     */
    public VideoItemBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView downloadIcon
        , ImageView playButton
        , ImageView shareIcon
        , ImageView thumbnail
        , FrameLayout containerLayout, ConstraintLayout downloadContainer
        , ProgressBar progressBar
        , TextView dateView
        , TextView durationView
        , TextView sizeView
        , TextView subtitleView
        , TextView statusView
        , TextView titleView
    ) {
        // localFieldCount is handed straight to ViewDataBinding, which sizes the subclass's
        // observed-field slots from it.
        super(bindingComponent, root, localFieldCount);
        this.downloadIcon = downloadIcon;
        this.playButton = playButton;
        this.shareIcon = shareIcon;
        this.thumbnail = thumbnail;
        this.containerLayout = containerLayout;
        this.progressBar = progressBar;
        this.dateView = dateView;
        this.durationView = durationView;
        this.sizeView = sizeView;
        this.subtitleView = subtitleView;
        this.statusView = statusView;
        this.titleView = titleView;
    }
}
