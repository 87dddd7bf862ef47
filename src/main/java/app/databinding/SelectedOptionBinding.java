/*
 * Base binding for the selected-option bar that pairs its eight option layouts with a MenuActions
 * model and creates instances by inflating the selected_option_view layout. Both inflate overloads
 * end in ViewDataBinding.inflateInternal, and the shorter one supplies the default binding
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.MenuActions;

/**
 * Base binding for the selected-option bar with eight fixed LinearLayout slots, unpinLayout to
 * renameLayout, and a MenuActions model.
 */
public abstract class SelectedOptionBinding extends ViewDataBinding {

    public final LinearLayout unpinLayout;
    public final LinearLayout favouriteLayout;
    public final LinearLayout infoLayout;
    public final LinearLayout unFavoriteLayout;
    public final LinearLayout removeLayout;
    public final LinearLayout playAllLayout;
    public final LinearLayout pinLayout;
    public final LinearLayout renameLayout;

    public MenuActions viewModel;

    public SelectedOptionBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout unpinLayout
            , LinearLayout favouriteLayout
            , LinearLayout infoLayout
            , LinearLayout unFavoriteLayout
            , LinearLayout removeLayout
            , LinearLayout playAllLayout
            , LinearLayout pinLayout
            , LinearLayout renameLayout
    ) {
        // localFieldCount is passed to ViewDataBinding as the number of observable slots; the
        // eight layouts are then stored once in final fields.
        super(bindingComponent, root, localFieldCount);
        this.unpinLayout = unpinLayout;
        this.favouriteLayout = favouriteLayout;
        this.infoLayout = infoLayout;
        this.unFavoriteLayout = unFavoriteLayout;
        this.removeLayout = removeLayout;
        this.playAllLayout = playAllLayout;
        this.pinLayout = pinLayout;
        this.renameLayout = renameLayout;
    }

    public abstract void setViewModel(MenuActions viewModel);

    
    public static SelectedOptionBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent returns the app-wide component set through
        // DataBindingUtil, or null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated()
    public static SelectedOptionBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                boolean attachToRoot, Object bindingComponent) {
        // The cast relies on the data binding mapper producing a SelectedOptionBinding subclass
        // for this layout; attachToRoot decides whether the inflated view is added to root.
        return (SelectedOptionBinding) ViewDataBinding.inflateInternal(inflater,
                com.gallavo.torrentplayer.dashboard.R.layout.selected_option_view, root, attachToRoot,
                bindingComponent);
    }
}
