package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.MenuActions;

/**
 * Base binding for the selected-option bar with eight fixed LinearLayout slots, layout0 to
 * layout7, and a MenuActions model.
 */
public abstract class SelectedOptionBinding extends ViewDataBinding {

    public final LinearLayout layout0;
    public final LinearLayout layout1;
    public final LinearLayout layout2;
    public final LinearLayout layout3;
    public final LinearLayout layout4;
    public final LinearLayout layout5;
    public final LinearLayout layout6;
    public final LinearLayout layout7;

    public MenuActions viewModel;

    public SelectedOptionBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout layout0
            , LinearLayout layout1
            , LinearLayout layout2
            , LinearLayout layout3
            , LinearLayout layout4
            , LinearLayout layout5
            , LinearLayout layout6
            , LinearLayout layout7
    ) {
        super(bindingComponent, root, localFieldCount);
        this.layout0 = layout0;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.layout5 = layout5;
        this.layout6 = layout6;
        this.layout7 = layout7;
    }

    public abstract void setViewModel(MenuActions viewModel);

    
    /**
     * Inflates with the default DataBindingComponent. Whether the view is attached to root follows
     * attachToRoot.
     */
    public static SelectedOptionBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated()
    public static SelectedOptionBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                boolean attachToRoot, Object bindingComponent) {
        // The cast relies on selected_option_view producing this binding type. Pointing it at
        // another layout would make the cast fail.
        return (SelectedOptionBinding) ViewDataBinding.inflateInternal(inflater,
                com.gallavo.torrentplayer.dashboard.R.layout.selected_option_view, root, attachToRoot,
                bindingComponent);
    }
}
