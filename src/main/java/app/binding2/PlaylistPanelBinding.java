/*
 * Binds a SearchViewModel2 to a panel that has a RecyclerView, an empty-state view and two
 * clickable text views. setViewModel and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings observes getResults and getEmpty as local fields 0 and 1, submits the
 * result list to the RecyclerView and passes the unboxed empty flag to setVisible for the empty
 * view. Clicks on the two text views reach onClick through ClickHandler objects, and onClick calls
 * showError or showLoading on the current view model.
 */
package app.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallavo.torrentplayer.player.R;

public class PlaylistPanelBinding extends app.binding2.ListBinding implements app.bindings.callback.ClickHandler.ClickActionListener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // text_title gets slot 5 of the six-slot bindings array; slots 0 to 4 come from layout
        // tags.
        sViewsWithIds.put(R.id.text_title, 5);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Attached to subtitleView on the first pass; its id 2 selects the showLoading branch of
     * onClick.
     */
    @NonNull
    public final android.view.View.OnClickListener secondClickListener;
    /**
     * Attached to titleView on the first pass; its id 1 selects the showError branch of onClick.
     */
    @NonNull
    public final android.view.View.OnClickListener firstClickListener;
    /**
     * Bits: 0x1 means results changed, 0x2 the empty flag changed, 0x4 a new view model, 0x8
     * invalidateAll; -1 sets them all before the first pass.
     */
    public long mDirtyFlags = -1L;

    public PlaylistPanelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public PlaylistPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // Two observed fields, the results and empty LiveData. Slot 0 is kept here as rootLayout,
        // and the other mapped views go to the ListBinding base in its parameter order.
        super(bindingComponent, root, 2,
                (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (androidx.recyclerview.widget.RecyclerView) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (android.widget.TextView) bindings[5]);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyView.setTag(null);
        setRootTag(root);
        // Both handlers are built before invalidateAll schedules the first pass, which is the pass
        // that attaches them.
        this.secondClickListener = new app.bindings.callback.ClickHandler(this, 2);
        this.firstClickListener = new app.bindings.callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable java.lang.Object variable) {
        boolean variableSet = true;
        if (8192004 == variableId) {
            setViewModel((app.search.SearchViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.search.SearchViewModel2 ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8192004);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Casts back to the LiveData types registered in executeBindings under indices 0
                // and 1.
                return onChangeItems((androidx.lifecycle.MutableLiveData<java.util.List<app.data.mapper.SubtitleViewData>>) object, fieldId);
            case 1:
                return onChangeLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeItems(androidx.lifecycle.MutableLiveData<java.util.List<app.data.mapper.SubtitleViewData>> Items, int fieldId) {
        // Only LiveData value updates, reported with field id 0, set the results bit and ask for a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean loadingGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> loading = null;
        java.util.List<app.data.mapper.SubtitleViewData> itemsGetValue = null;
        app.search.SearchViewModel2 viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.util.List<app.data.mapper.SubtitleViewData>> items = null;
        boolean loadingAndroidDatabindingViewVisibilityVISIBLEViewVisibilityGONE = false;

        // Any of the four bits lets the reads below run; each inner mask then picks what to
        // refresh.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8: a results update, a new view model or invalidateAll. For
            // example, after only setViewModel the flags are 0x4, so this branch and the 0xe
            // branch both re-read, while the 0x8 listener step is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                // read viewModel != null
                boolean viewModelJavaLangObjectNull = viewModel != null;
                // read viewModel.results
                if (viewModelJavaLangObjectNull) {
                    items = viewModel.getResults();
                }
                // Registering null releases the observer of an earlier results LiveData when there
                // is no view model.
                updateLiveDataRegistration(0, items);
                // read viewModel.results.getValue()
                if (items != null) {
                    itemsGetValue = items.getValue();
                }
            }
            // 0xe is 0x2 | 0x4 | 0x8, so an update to the empty LiveData alone (0x2) refreshes the
            // empty view without resubmitting the list.
            if ((dirtyFlags & 0xeL) != 0) {

                // read viewModel != null
                boolean viewModelJavaLangObjectNull___1 = viewModel != null;
                // read viewModel.empty
                if (viewModelJavaLangObjectNull___1) {
                    // The LiveData from getEmpty is held in the local named loading.
                    loading = viewModel.getEmpty();
                }
                updateLiveDataRegistration(1, loading);
                // read viewModel.empty.getValue()
                if (loading != null) {
                    loadingGetValue = loading.getValue();
                }


                // A null view model or an unset value unboxes to false.
                loadingAndroidDatabindingViewVisibilityVISIBLEViewVisibilityGONE = safeUnbox(loadingGetValue);
            }
        }
        // Only invalidateAll sets 0x8, so the click listeners are attached on the first pass and
        // not again on data changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.titleView.setOnClickListener(this.firstClickListener);
            this.subtitleView.setOnClickListener(this.secondClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // itemsGetValue stays null when there is no view model or the LiveData holds no value,
            // and submitItems receives that null.
            dashboard.bindings.ViewHelpersKt.submitItems(this.recyclerView, itemsGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt.setVisible(this.emptyView, loadingAndroidDatabindingViewVisibilityVISIBLEViewVisibilityGONE);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModeljavaLangObjectNull = false;
        app.search.SearchViewModel2 viewModel = this.viewModel;


        // With a null view model a click has no effect, and ids other than 1 and 2 match no case.
        switch (sourceId) {

            case 2: {
                viewModeljavaLangObjectNull = (viewModel) != (null);
                if (viewModeljavaLangObjectNull) {


                    viewModel.showLoading();
                }
                break;
            }
            case 1: {
                viewModeljavaLangObjectNull = (viewModel) != (null);
                if (viewModeljavaLangObjectNull) {


                    viewModel.showError();
                }
                break;
            }
        }
    }
}
