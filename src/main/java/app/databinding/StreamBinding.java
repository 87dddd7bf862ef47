package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gallavo.ad.nativead.googletemplates.TemplateView;

/**
 * Base class for the stream screen binding. Each constructor argument is assigned to the field of
 * the view it stands for.
 */
public abstract class StreamBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final TemplateView adView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final RecyclerView recyclerView;
    // variables
    public com.gallavo.torrentplayer.dashboard.stream.viewmodel.StreamViewModel viewModel;
    @NonNull
    public final android.widget.ImageView backdropView;
    /**
     * This is nullable, unlike the other views, because the layout variant may not contain it.
     */
    @Nullable
     public final ConstraintLayout rootLayout;
    @NonNull
     public final TextView statusView;
    @NonNull
     public final TextView footerView;
     @NonNull
     public final TextView dateView;
     @NonNull
     public final TextView sizeView;
     @NonNull
     public final TextView emptyView;
    public StreamBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView progressView
        , TextView dateView
        , TextView sizeView
        , @Nullable TextView statusView
        , @Nullable ImageView speedIcon
        , @Nullable ImageView iconView2
        , ImageView backdropView
        , LinearLayout topContainer
        , FrameLayout adContainer
        , @Nullable ConstraintLayout rootLayout
        , ConstraintLayout contentLayout
        , TemplateView adView
        , RecyclerView recyclerView
        , @Nullable TextView emptyView
        , TextView footerView
        , TextView timeView
        ) {
        // Only the arguments assigned below are kept. The others are accepted just to match the
        // constructor signature.
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = progressView;
        this.dateView = dateView;
        this.sizeView = sizeView;
        this.statusView = statusView;
        this.iconView = speedIcon;
        this.backdropView = backdropView;
        this.adContainer = adContainer;
        this.rootLayout=rootLayout;
        this.adView = adView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.footerView = footerView;

    }
    public abstract void setViewModel(@Nullable com.gallavo.torrentplayer.dashboard.stream.viewmodel.StreamViewModel ViewModel);
}
