/*
 * Exposes the views of the cast mini controller: play, pause, forward and rewind icons, two side
 * containers and a title. Its static factories create the binding by inflating
 * cast_mini_control_view, using the default binding component unless a caller passes one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CastMiniControlBinding extends ViewDataBinding {

    public final ImageView iconPlay;

    public final ImageView iconPause;

    public final ImageView iconForward;

    public final ImageView iconRewind;

    public final LinearLayout leftContainer;

    public final LinearLayout rightContainer;

    public final TextView titleView;

    public CastMiniControlBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconPlay, ImageView iconPause, ImageView iconForward, ImageView iconRewind, LinearLayout leftContainer, LinearLayout rightContainer, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconPlay = iconPlay;
        this.iconPause = iconPause;
        this.iconForward = iconForward;
        this.iconRewind = iconRewind;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.titleView = titleView;
    }

    /**
     * Uses the app-wide default component from DataBindingUtil. attachToParent decides whether the
     * inflated root is added to parent or only sized by it.
     */
    public static CastMiniControlBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CastMiniControlBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding that data binding creates
        // for it. The cast holds only while that layout's binding class extends this one;
        // otherwise it throws ClassCastException.
        return (CastMiniControlBinding) ViewDataBinding.inflateInternal(inflater, com.gallavo.torrentplayer.dashboard.R.layout.cast_mini_control_view, parent, attachToParent, bindingComponent);
    }
}
