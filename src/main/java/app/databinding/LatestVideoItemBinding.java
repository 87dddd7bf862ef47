/*
 * Abstract binding for the latest-video item layout, holding the item, the thumbnail and the home
 * view model plus the icon view. Its static inflate methods build the binding from the
 * dashboard_latest_video_item layout. The shorter overload uses the default binding component set
 * through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding.TorrentItem;
import com.gallavo.torrentplayer.dashboard.R;
import com.gallavo.torrentplayer.dashboard.home.viewmodel.HomeViewModel;
import dashboard.items.HomeLatestVideoViewData;

public abstract class LatestVideoItemBinding extends ViewDataBinding {
	public HomeLatestVideoViewData mItem;
	public TorrentItem mThumbnail;
	public HomeViewModel mViewModel;
	public final AppCompatImageView icon;

    public abstract void setThumbnail(TorrentItem Thumbnail);
    public abstract void setViewModel(HomeViewModel ViewModel);

    public LatestVideoItemBinding(Object bindingComponent, View root, int localFieldCount
    , AppCompatImageView icon
    ) {
    super(bindingComponent, root, localFieldCount);
    this.icon = icon;
    }
    public static LatestVideoItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    /**
     * Casts the result of inflateInternal to this type, so it relies on that layout being bound to
     * a LatestVideoItemBinding subclass. attachToRoot decides whether the new view is added to
     * root.
     */
    @Deprecated
    public static LatestVideoItemBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object bindingComponent) {
        return (LatestVideoItemBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.dashboard_latest_video_item, root, attachToRoot, bindingComponent);
    }
}
