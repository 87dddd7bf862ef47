/*
 * Binding for the torrent files page. The constructor maps three slots: the root in slot 0, then
 * files_size and file_list by id. There are no variables, so setVariable rejects every id and
 * executeBindings only clears the flag that invalidateAll set. A binding pass therefore changes no
 * view, and the page code writes to filesSize and fileList directly.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gallavo.torrentplayer.dashboard.R;

/**
 * Binding for fragment_add_torrent_files: the line with the size of the chosen files and the list
 * of the torrent's folders and files. It has no variables; the files page fills the views.
 */
public class AddTorrentBindingImpl extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array mapBindings fills; together with the root that makes the
     * 3 slots asked for below.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.files_size, 1);
        sViewsWithIds.put(R.id.file_list, 2);
    }

    public final LinearLayout mboundView0;
    public final TextView filesSize;
    public final RecyclerView fileList;

    /**
     * Starts with every bit set; the constructor's invalidateAll then sets it to 1. Any non-zero
     * value means a pass is pending.
     */
    public long mDirtyFlags = -1L;

    public AddTorrentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public AddTorrentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.filesSize = (TextView) bindings[1];
        this.fileList = (RecyclerView) bindings[2];
        setRootTag(root);
        // Marks the binding dirty and requests a pass, so hasPendingBindings is true right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written only under this monitor, here and in hasPendingBindings and
        // executeBindings.
        synchronized (this) {
            mDirtyFlags = 1L;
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
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
