/*
 * Abstract binding for a layout with a container, a progress bar and title, subtitle and detail
 * text views, plus a nullable DownloadChooserViewModel variable. The constructor stores the views
 * that a subclass pulls from its mapped bindings array. setViewModel is left for the subclass to
 * store the model and schedule a rebind.
 */
package app.binding2;

public abstract class DownloadChooserBinding extends androidx.databinding.ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout container;
    @androidx.annotation.NonNull
    public final android.widget.ProgressBar progressBar;
    @androidx.annotation.NonNull
    public final android.widget.TextView detailText;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;
    // variables
    @androidx.annotation.Nullable
    public com.gallavo.torrentplayer.player.movies.download.viewmodel.DownloadChooserViewModel viewModel;

    public DownloadChooserBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
            , android.widget.LinearLayout container
            , android.widget.TextView titleView
            , android.widget.TextView subtitleView
            , android.widget.TextView detailView
            , android.widget.ProgressBar progress
            , android.widget.TextView loadingMessage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        // Parameter names differ from the fields: titleView becomes titleText, subtitleView
        // subtitleText, detailView detailText and progress progressBar.
        this.titleText = titleView;
        this.subtitleText = subtitleView;
        this.detailText = detailView;
        this.progressBar = progress;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.gallavo.torrentplayer.player.movies.download.viewmodel.DownloadChooserViewModel ViewModel);
}
