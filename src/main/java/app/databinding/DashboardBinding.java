/*
 * Base binding for the dashboard screen. It holds the bottom navigation bar, the cast container
 * with its mini control, the fragment container and the selected-option view as final fields. It
 * also carries a DashboardViewModel variable that subclasses fill through setViewModel. The
 * constructor passes the binding component, root and observable-slot count to ViewDataBinding,
 * then stores the views it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gallavo.torrentplayer.dashboard.common.view.CastMiniControlView;
import com.gallavo.torrentplayer.dashboard.common.view.SelectedOptionView;
import com.gallavo.torrentplayer.dashboard.viewmodel.DashboardViewModel;

public abstract class DashboardBinding extends ViewDataBinding {

    public final BottomNavigationView bottomNavigation;
    public final RelativeLayout castContainer;
    public final FragmentContainerView fragmentContainer;
    public final CastMiniControlView castMiniControl;
    public final SelectedOptionView selectedOptionView;

    public DashboardViewModel viewModel;

    /**
     * The views arrive already resolved from the inflated layout, and each is assigned once
     * because the fields are final.
     */
    public DashboardBinding(Object bindingComponent, View root, int localFieldCount
            , BottomNavigationView bottomNavigation
            , RelativeLayout castContainer
            , FragmentContainerView fragmentContainer
            , CastMiniControlView castMiniControl
            , SelectedOptionView selectedOptionView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.castContainer = castContainer;
        this.fragmentContainer = fragmentContainer;
        this.castMiniControl = castMiniControl;
        this.selectedOptionView = selectedOptionView;
    }

    public abstract void setViewModel(DashboardViewModel viewModel);
}
