/*
 * Keeps the info page and its included layout in step. setViewModel stores the model and sets bit
 * 1. invalidateAll sets bit 2 and invalidates the included binding too. executeBindings hands the
 * model down when either bit is set, then runs the included binding's pass. hasPendingBindings and
 * setLifecycleOwner also reach into the included binding, so a pending change there counts as
 * pending here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallavo.torrentplayer.dashboard.R;
import com.gallavo.torrentplayer.dashboard.addtorrent.AddTorrentViewModel;

/**
 * Binding for fragment_add_torrent_info: a scroll view (slot 0) holding the included
 * add_torrent_info layout (slot 1). The view model set here is passed on to the included binding.
 */
public class AddTorrentIncludeBindingImpl extends AddTorrentIncludeBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds = null;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // The root (slot 0) includes add_torrent_info into slot 1.
        sIncludes.setIncludes(0, new String[] {"add_torrent_info"}, new int[] {1},
                new int[] {R.layout.add_torrent_info});
    }

    public final ScrollView mboundView0;

    /**
     * Bits: 1 = view model replaced, 2 = full rebind.
     */
    public long mDirtyFlags = -1L;

    public AddTorrentIncludeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots, the ScrollView root and the include. sViewsWithIds is null because no view is
        // looked up by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public AddTorrentIncludeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 already holds the included layout's binding, built by mapBindings from sIncludes.
        super(bindingComponent, root, 0, (AddTorrentBinding) bindings[1]);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 drops a pending bit 1, but executeBindings tests both bits, so the model
            // is still passed down.
            mDirtyFlags = 2L;
        }
        addTorrentInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding is clean, a pending pass in the included layout counts.
        return addTorrentInfo.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 8257550 is the only variable id this binding accepts; any other id returns false.
        if (8257550 == variableId) {
            setViewModel((AddTorrentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(AddTorrentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Notifies with the same id that setVariable accepts.
        notifyPropertyChanged(8257550);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so both follow one lifecycle.
        addTorrentInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddTorrentViewModel viewModel = this.viewModel;
        // Mask 3 covers both bits: flags 2 after invalidateAll or 1 after setViewModel both pass
        // the model down, even when it is null.
        if ((dirtyFlags & 3L) != 0) {
            addTorrentInfo.setViewModel(viewModel);
        }
        // Runs the included binding's pending pass within this one, so both update in the same
        // call.
        executeBindingsOn(addTorrentInfo);
    }
}
