/*
 * Abstract data-binding base for the add-stream screen. It keeps the ViewPager2 and TabLayout
 * passed in by a concrete binding and declares setViewModel for the StreamAddViewModel, which
 * concrete bindings implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.gallavo.torrentplayer.dashboard.stream.addstream.StreamAddViewModel;

public abstract class StreamAddBinding extends ViewDataBinding {

    public final ViewPager2 pager;
    public final TabLayout tabLayout;


    public StreamAddBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ViewPager2 pager, TabLayout tabLayout, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
        this.tabLayout = tabLayout;

    }

    public abstract void setViewModel(StreamAddViewModel viewModel);
}
