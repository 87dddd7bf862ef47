/*
 * Base binding for the toolbar layout, holding its icon image and title text with a
 * RefreshListener variable, and inflating the toolbar_view layout into an instance through either
 * inflate overload.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.RefreshListener;
import com.gallavo.torrentplayer.dashboard.R;

public abstract class ToolbarViewBinding extends ViewDataBinding {

    public final ImageView iconImage;
    public final TextView titleText;

    public RefreshListener mViewModel;

    public ToolbarViewBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView iconImage
            , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    public abstract void setViewModel(RefreshListener viewModel);

    public RefreshListener getViewModel() {
        // Returns whatever mViewModel holds; it stays null until something assigns it.
        return mViewModel;
    }

    
    public static ToolbarViewBinding inflate(LayoutInflater inflater, ViewGroup root,
                                             boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil, then delegates to the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated()
    public static ToolbarViewBinding inflate(LayoutInflater inflater, ViewGroup root,
                                             boolean attachToRoot, Object bindingComponent) {
        // The result is cast to ToolbarViewBinding, so the layout must map to a subclass of it.
        return (ToolbarViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.toolbar_view, root, attachToRoot,
                bindingComponent);
    }
}
