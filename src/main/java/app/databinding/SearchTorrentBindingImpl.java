/*
 * Binds the torrent search results layout to a SearchTorrentFragment.TorrentListener presenter.
 * Its loading LiveData toggles loadingBar, and its torrents LiveData is handed to resultsList
 * through submitItems. Setting the presenter, or an update from either LiveData, marks a bit in
 * mDirtyFlags and requests a rebind. executeBindings reads and clears the bits and refreshes only
 * the matching views. The two LiveData values are observed in local field slots 0 and 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import dashboard.bindings.ViewHelpersKt;
import com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt;
import com.gallavo.torrentplayer.dashboard.search.torrent.SearchTorrentFragment;
import dashboard.items.DashboardItem;

import java.util.List;

public class SearchTorrentBindingImpl extends SearchResultsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Every bound view carries a binding tag, so no lookup by id is needed and mapBindings
        // fills slots 0 to 2 from tags alone.
        sViewsWithIds = null;
    }

    // views
    public final FrameLayout mboundView0;

    /**
     * Bits: 1 loading changed, 2 torrents changed, 4 presenter replaced, 8 full rebind.
     */
    public long mDirtyFlags;


    public SearchTorrentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public SearchTorrentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (android.widget.ProgressBar) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.mDirtyFlags = -1L;
        this.loadingBar.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.resultsList.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the loading LiveData and slot 1 the torrents list, as registered in
        // executeBindings; other slots are ignored.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
            case 1:
                return this.onChangeViewModelItems((LiveData<List<DashboardItem>>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModelLoading(LiveData<Boolean> ViewModelLoading, int fieldId) {
        // Only fieldId 0, the id a LiveData change reports, marks the loading bit.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelItems(LiveData<List<DashboardItem>> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false to signal that the variable is not part of this layout.
        if (8257541 == variableId) {
            this.setPresenter((SearchTorrentFragment.TorrentListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(SearchTorrentFragment.TorrentListener Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(8257541);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LiveData<Boolean> viewModelLoading = null;
        SearchTorrentFragment.TorrentListener presenter = this.presenter;
        List<DashboardItem> viewModelItemsGet = null;
        LiveData<List<DashboardItem>> viewModelItems = null;
        boolean viewModelLoadingJavaLangObjectNull = false;

        // Mask 15 means any change; the inner masks split the work so that an update to one
        // LiveData does not reread the other.
        if ((dirtyFlags & 15) != 0) {


            if ((dirtyFlags & 13) != 0) {

                if (presenter != null) {
                    // read presenter.loading
                    viewModelLoading = presenter.getLoading();
                }
                // Passing null when there is no presenter drops the observer on a previous
                // presenter's LiveData.
                this.updateLiveDataRegistration(0, viewModelLoading);


                // read presenter.loading.value, a missing value counts as false
                viewModelLoadingJavaLangObjectNull = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
            }

            // Example: a new torrents list sets bit 2. Since 2 & 13 is zero, loading is skipped;
            // since 2 & 14 is nonzero, the list is reread and submitted.
            if ((dirtyFlags & 14) != 0) {

                if (presenter != null) {
                    // read presenter.torrents
                    viewModelItems = presenter.getTorrents();
                }
                this.updateLiveDataRegistration(1, viewModelItems);


                if (viewModelItems != null) {
                    // read presenter.torrents.value
                    viewModelItemsGet = viewModelItems.getValue();
                }
            }
        }
        if ((dirtyFlags & 13) != 0) {

            // A missing presenter or an unset loading value reaches setVisible as false.
            ViewExtensionKt.setVisible(this.loadingBar, viewModelLoadingJavaLangObjectNull);
        }
        if ((dirtyFlags & 14) != 0) {

            // With no presenter or no list yet, null is passed to submitItems.
            ViewHelpersKt.submitItems(this.resultsList, viewModelItemsGet);
        }
    }
}
