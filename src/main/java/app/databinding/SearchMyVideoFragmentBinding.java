/*
 * Abstract binding for the video search screen: one RecyclerView plus a VideoListener variable
 * whose video LiveData the subclass renders into that list.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gallavo.torrentplayer.dashboard.search.myvideo.SearchMyVideoFragment;

public abstract class SearchMyVideoFragmentBinding extends ViewDataBinding {
    public SearchMyVideoFragment.VideoListener mViewModel;

    public SearchMyVideoFragmentBinding(Object object, View view, int i, RecyclerView recyclerView) {
        super(object, view, i);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(SearchMyVideoFragment.VideoListener videoListener);

    public final RecyclerView recyclerView;
}
