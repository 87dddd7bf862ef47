/*
 * Abstract binding that holds a FrameLayout container, a ProgressBar and a nullable
 * NorriViaHandleViewModel variable. Subclasses pass in views taken from their mapped bindings
 * array and implement setViewModel to store the model and schedule a rebind.
 */
package app.binding2;

public abstract class DeepLinkBinding extends androidx.databinding.ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout container;
    @androidx.annotation.NonNull
    public final android.widget.ProgressBar progressBar;
    // variables
    @androidx.annotation.Nullable
    public com.gallavo.torrentplayer.player.deeplink.viewmodel.NorriViaHandleViewModel viewModel;

    public DeepLinkBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
            , android.widget.FrameLayout container
            , android.widget.ProgressBar progressBar
    ) {
        // _localFieldCount sizes the base class's table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.gallavo.torrentplayer.player.deeplink.viewmodel.NorriViaHandleViewModel ViewModel);
}
