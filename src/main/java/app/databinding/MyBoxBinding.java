/*
 * Abstract base holding the My Box tab's top bar, tab strip and pager, which the subclass passes
 * in from its bindings array. It also holds the MyBoxViewModel field that the subclass setter
 * writes.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.gallavo.torrentplayer.dashboard.common.view.TopbarView;
import com.gallavo.torrentplayer.dashboard.mybox.viewmodel.MyBoxViewModel;

/**
 * Base binding for the My Box tab: the top bar, the tab strip and the pager of its four pages,
 * bound to one MyBoxViewModel.
 */
public abstract class MyBoxBinding extends ViewDataBinding {

    public final TopbarView topbar;
    public final TabLayout tabLayout;
    public final ViewPager2 pager;

    /**
     * The constructor never sets this, so it is null until setViewModel assigns it.
     */
    public MyBoxViewModel viewModel;

    public MyBoxBinding(Object bindingComponent, View root, int localFieldCount
            , TopbarView topbar
            , TabLayout tabLayout
            , ViewPager2 pager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.topbar = topbar;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }

    /**
     * The subclass setter stores the model and requests a rebind.
     */
    public abstract void setViewModel(MyBoxViewModel viewModel);
}
