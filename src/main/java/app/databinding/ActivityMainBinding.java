/*
 * Abstract binding for the main activity's layout. It holds the coordinator root, progress bar,
 * tab strip, toolbar and view pager as final fields, so callers reach those views without lookups.
 * The generated subclass supplies the views, already cast, through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {

    /**
     * The int goes to ViewDataBinding unchanged as the number of observable slots. The subclass
     * passes 0.
     */
    public ActivityMainBinding(Object object, View view, int i, AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, ProgressBar progressBar, TabLayout tabLayout, Toolbar toolbar, ViewPager viewPager) {
        super(object, view, i);
        this.coordinatorLayout = coordinatorLayout;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    public final CoordinatorLayout coordinatorLayout;
    public final ProgressBar progressBar;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager viewPager;
}
