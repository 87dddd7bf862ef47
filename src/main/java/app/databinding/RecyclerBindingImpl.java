/*
 * Binds a layout whose only view is a RecyclerView. setItem stores the row data and marks it
 * dirty. The data binding runtime later calls executeBindings, which clears the flags and passes
 * the item's video list to submitItems. Every read and write of the flags takes this object's
 * lock, so a setter on one thread and a pass on another cannot drop each other's bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dashboard.bindings.ViewHelpersKt;
import dashboard.items.HomeLatestVideoViewData;
import dashboard.items.LatestVideosViewData;

/**
 * Binding of dashboard_latest_videos_item: the root RecyclerView gets the item's latest videos,
 * handed to its adapter (a ListAdapter set up by the dashboard adapter) on each item change.
 */
public class RecyclerBindingImpl extends RecyclerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // dirty flags: 0x1 item, 0x2 full rebind
    public long mDirtyFlags = -1L;

    public RecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot: the RecyclerView root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public RecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means the layout observes no observable fields, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0, (RecyclerView) bindings[0]);
        // Removes the layout tag from the RecyclerView now that mapBindings has placed it in its
        // slot.
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Replaces the initial all-bits value with the full-rebind flag alone and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 8257542 is the item variable; the listener and image-loader variables the dashboard
        // adapter sets on every row are not used by this layout.
        if (8257542 == variableId) {
            setItem((LatestVideosViewData) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable LatestVideosViewData item) {
        this.mItem = item;
        synchronized (this) {
            // OR-ing keeps any flag already pending, so several setter calls before a frame merge
            // into one pass. For example, right after construction 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8257542);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a setter that runs during the pass sets a
            // fresh flag for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LatestVideosViewData item = this.mItem;
        // Only an item change submits a list; with no item set yet (the first full pass) the
        // list keeps whatever it shows.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            java.util.List<HomeLatestVideoViewData> videos = item.getValue();
            ViewHelpersKt.submitItems(this.recyclerView, videos);
        }
    }
}
