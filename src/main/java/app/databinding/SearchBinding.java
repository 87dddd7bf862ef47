/*
 * Abstract base for the search-screen binding. It keeps the back button, search input, result
 * pager and tab layout handed in by a subclass, and declares the view-model variable. The subclass
 * decides how setViewModel records the value and schedules a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class SearchBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final ViewPager2 searchPager;
    @NonNull
    public final TabLayout tabLayout;
    // variables
    public com.gallavo.torrentplayer.dashboard.search.viewmodel.SearchViewModel viewModel;

    public SearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backButton
        , EditText searchInput
        , ViewPager2 searchPager
        , TabLayout tabLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.searchInput = searchInput;
        this.searchPager = searchPager;
        this.tabLayout = tabLayout;
    }
    /**
     * Implementations store the view model and request a rebind; SearchBindingImpl also sets its
     * dirty bit 0x2.
     */
    public abstract void setViewModel(@Nullable com.gallavo.torrentplayer.dashboard.search.viewmodel.SearchViewModel ViewModel);
}
