/*
 * Concrete binding that feeds the listener's video LiveData into the RecyclerView. Setting the
 * listener, or a change in the observed list, sets a dirtyFlags bit and requests a rebind.
 * executeBindings then clears the flags, re-registers the observer on the current LiveData and
 * submits its value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.gallavo.torrentplayer.dashboard.search.myvideo.SearchMyVideoFragment;

import dashboard.bindings.ViewHelpersKt;
import dashboard.items.DashboardItem;

import java.util.List;

public class SearchMyVideoFragmentBindingImpl extends SearchMyVideoFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because both views, the frame root at slot 0 and the list at slot 1, are located by tag
     * rather than by id.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public long dirtyFlags = -1;
    public final FrameLayout recyclerContainer;

    public SearchMyVideoFragmentBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (8257541 != i) {
            return false;
        }
        setViewModel((SearchMyVideoFragment.VideoListener) obj);
        return true;
    }

    @Override
    public void setViewModel(SearchMyVideoFragment.VideoListener videoListener) {
        this.mViewModel = videoListener;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(8257541);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int fieldId) {
        if (i != 0) {
            return false;
        }
        // Local field 0 is the only observed slot: the videos LiveData registered in
        // executeBindings.
        return onChangeVideoItems((LiveData) obj, fieldId);
    }

    public final boolean onChangeVideoItems(LiveData<List<DashboardItem>> liveData, int i) {
        // Only fieldId 0 sets bit 1; any other id returns false and triggers no rebind.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        List<DashboardItem> list;
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchMyVideoFragment.VideoListener videoListener = this.mViewModel;
        // bit 0: video list data, bit 1: listener, bit 2: full rebind
        if ((flags & 7) != 0) {
            // Re-read whenever any bit is set. After setViewModel(null), slot 0 is registered with
            // null and list becomes null.
            LiveData<List<DashboardItem>> videos = videoListener != null ? videoListener.getVideos() : null;
            updateLiveDataRegistration(0, videos);
            list = videos != null ? videos.getValue() : null;
        } else {
            list = null;
        }
        // For example, when the observed list changes, dirtyFlags becomes 1 and 1 & 7 is non-zero,
        // so submitItems gets the new value.
        if ((flags & 7) != 0) {
            ViewHelpersKt.submitItems(this.recyclerView, list);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls within mask 7, so the constructor's full rebind reads and submits the
            // list once.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    public SearchMyVideoFragmentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 1 reserves the single observable slot used for the videos LiveData.
        super(bindingComponent, view, 1, (RecyclerView) bindings[1]);
        this.recyclerContainer = (FrameLayout) bindings[0];
        this.recyclerContainer.setTag((Object) null);
        this.recyclerView.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }
}
