/*
 * Binds a SubtitleSearchViewModel to the subtitle search panel: two-way for the query text,
 * one-way for the subtitle list and the downloading indicator. executeBindings observes getQuery,
 * getSubtitles and getDownloading as local fields 0, 1 and 2, and their updates come back through
 * onFieldChange as dirty bits. The next pass then writes the query into queryField, submits the
 * list to resultList and passes the downloading flag to setVisible for loadingContainer. Text
 * typed into queryField flows the other way, through the inverse listener into the query LiveData.
 * The three buttons reach onClick through ClickHandler objects, and onClick calls into the view
 * model.
 */
package app.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gallavo.torrentplayer.player.R;

public class SubtitleSearchPanelBinding extends app.binding2.SubtitleSearchBinding implements app.bindings.callback.ClickHandler.ClickActionListener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // These four ids fill slots 7 to 10 of the eleven-slot bindings array; slots 0 to 6 come
        // from layout tags.
        sViewsWithIds.put(R.id.text_title, 7);
        sViewsWithIds.put(R.id.spinner_lang, 8);
        sViewsWithIds.put(R.id.line, 9);
        sViewsWithIds.put(R.id.loading, 10);
    }

    // writes the edited query text back into viewModel.query
    public androidx.databinding.InverseBindingListener queryFieldAndroidDatabindingInverseBindingAdapterTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after each text change once setTextWatcher has registered it. The text is dropped
        // when there is no view model or getQuery returns null. setValue must run on the main
        // thread, which is where text watcher callbacks run. The new value then triggers
        // onChangeQuery and a rebind that writes the same text back to the field.
        @Override
        public void onChange() {
            java.lang.String queryText = TextViewBindingAdapter.getTextString(SubtitleSearchPanelBinding.this.queryField);
            com.gallavo.torrentplayer.player.subtitle.search.viewmodel.SubtitleSearchViewModel viewModel = SubtitleSearchPanelBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> query = viewModel.getQuery();
                if (query != null) {
                    query.setValue(queryText);
                }
            }
        }
    };
    /**
     * Bits: 0x1 means the query changed, 0x2 the subtitles, 0x4 downloading, 0x8 a new view model,
     * 0x10 invalidateAll; -1 sets them all before the first pass.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.FrameLayout loadingContainer;
    @NonNull
    public final android.view.View.OnClickListener searchClickListener;
    @NonNull
    public final android.view.View.OnClickListener filterClickListener;
    @NonNull
    public final android.view.View.OnClickListener actionClickListener;

    public SubtitleSearchPanelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public SubtitleSearchPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // Three observed fields: the query, subtitles and downloading LiveData. The mapped slots
        // go to the base in its parameter order, while slot 0 is kept here as rootLayout and slot
        // 6 as loadingContainer.
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
                , (android.view.View) bindings[9]
                , (android.widget.ProgressBar) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (com.jaredrummler.materialspinner.MaterialSpinner) bindings[8]
                , (android.widget.TextView) bindings[7]
        );
        this.actionButton.setTag(null);
        this.searchButton.setTag(null);
        this.filterButton.setTag(null);
        this.queryField.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingContainer = (android.widget.FrameLayout) bindings[6];
        this.loadingContainer.setTag(null);
        this.resultList.setTag(null);
        setRootTag(root);
        // Ids 2, 3 and 1 are the sourceId values onClick switches on: search starts loading,
        // filter downloads the selected subtitle and action clears the query.
        this.searchClickListener = new app.bindings.callback.ClickHandler(this, 2);
        this.filterClickListener = new app.bindings.callback.ClickHandler(this, 3);
        this.actionClickListener = new app.bindings.callback.ClickHandler(this, 1);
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
        // Only this variable id is accepted; any other id returns false.
        if (8192004 == variableId) {
            setViewModel((com.gallavo.torrentplayer.player.subtitle.search.viewmodel.SubtitleSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gallavo.torrentplayer.player.subtitle.search.viewmodel.SubtitleSearchViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8192004);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each index matches an updateLiveDataRegistration call in executeBindings: 0 query, 1
        // subtitles, 2 downloading.
        switch (localFieldId) {
            case 0:
                return onChangeQuery((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeItems((androidx.lifecycle.LiveData<java.util.List<model.DateItem>>) object, fieldId);
            case 2:
                return onChangeDownloading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeQuery(androidx.lifecycle.MutableLiveData<java.lang.String> Query, int fieldId) {
        // Only LiveData value updates, reported with field id 0, set the bit; returning true makes
        // the base class request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeItems(androidx.lifecycle.LiveData<java.util.List<model.DateItem>> Items, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDownloading(androidx.lifecycle.LiveData<java.lang.Boolean> Downloading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<model.DateItem> itemsGetValue = null;
        boolean downloadingAndroidDatabindingViewVisibilityVISIBLEViewVisibilityGONE = false;
        java.lang.Boolean downloadingGetValue = null;
        java.lang.String queryGetValue = null;

        java.lang.String queryJavaLangObjectNullQueryFieldAndroidStringQueryAndroidDatabindingInverseBindingListener = null;
        androidx.lifecycle.LiveData<java.lang.String> query = null;
        androidx.lifecycle.LiveData<java.util.List<model.DateItem>> items = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> downloading = null;
        com.gallavo.torrentplayer.player.subtitle.search.viewmodel.SubtitleSearchViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x1 | 0x8 | 0x10. For example, typing a letter leads to flags of 0x1: 0x1 &
            // 0x19 is 1, so the query is re-read, while 0x1 & 0x1a and 0x1 & 0x1c are 0, so the
            // list and the indicator are left alone.
            if ((dirtyFlags & 0x19L) != 0) {

                // read viewModel != null
                boolean viewModelJavaLangObjectNull = viewModel != null;
                // read viewModel.query
                if (viewModelJavaLangObjectNull) {
                    query = viewModel.getQuery();
                }
                // Passing null when there is no view model releases the observer of an earlier
                // query LiveData.
                updateLiveDataRegistration(0, query);
                // read viewModel.query.getValue()
                if (query != null) {
                    queryGetValue = query.getValue();
                }
                queryJavaLangObjectNullQueryFieldAndroidStringQueryAndroidDatabindingInverseBindingListener = queryGetValue;

            }
            // 0x1a is 0x2 | 0x8 | 0x10: a new subtitle list, a new view model or invalidateAll.
            if ((dirtyFlags & 0x1aL) != 0) {

                // read viewModel != null
                boolean viewModelJavaLangObjectNull___1 = viewModel != null;
                // read viewModel.subtitles
                if (viewModelJavaLangObjectNull___1) {
                    items = viewModel.getSubtitles();
                }
                updateLiveDataRegistration(1, items);
                // read viewModel.subtitles.getValue()
                if (items != null) {
                    itemsGetValue = items.getValue();
                }
            }
            // 0x1c is 0x4 | 0x8 | 0x10; a null view model or an unset value unboxes to false
            // below.
            if ((dirtyFlags & 0x1cL) != 0) {

                // read viewModel != null
                boolean viewModelJavaLangObjectNull___2 = viewModel != null;
                // read viewModel.downloading
                if (viewModelJavaLangObjectNull___2) {
                    downloading = viewModel.getDownloading();
                }
                updateLiveDataRegistration(2, downloading);
                // read viewModel.downloading.getValue()
                if (downloading != null) {
                    downloadingGetValue = downloading.getValue();
                }


                downloadingAndroidDatabindingViewVisibilityVISIBLEViewVisibilityGONE = safeUnbox(downloadingGetValue);
            }
        }
        // Only invalidateAll sets 0x10, so the listeners and the text watcher are attached once,
        // on the first pass, and not on every data change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.actionButton.setOnClickListener(this.actionClickListener);
            this.searchButton.setOnClickListener(this.searchClickListener);
            this.filterButton.setOnClickListener(this.filterClickListener);
            // The three null arguments register no before, on or after callbacks; only the
            // attribute-changed listener that feeds the inverse binding is installed.
            TextViewBindingAdapter.setTextWatcher(this.queryField, null, null, null, queryFieldAndroidDatabindingInverseBindingAdapterTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null query reaches setText as null. setText skips the write when the field already
            // shows the same content, so echoing the user's own edit back does not rewrite the
            // field.
            TextViewBindingAdapter.setText(this.queryField, queryJavaLangObjectNullQueryFieldAndroidStringQueryAndroidDatabindingInverseBindingListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt.setVisible(this.loadingContainer, downloadingAndroidDatabindingViewVisibilityVISIBLEViewVisibilityGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // itemsGetValue is null when there is no view model or the LiveData has no value yet.
            dashboard.bindings.ViewHelpersKt.submitItems(this.resultList, itemsGetValue);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModeljavaLangObjectNull = false;
        com.gallavo.torrentplayer.player.subtitle.search.viewmodel.SubtitleSearchViewModel viewModel = this.viewModel;


        // With a null view model every click has no effect, and ids other than 1, 2 and 3 match no
        // case.
        switch (sourceId) {

            case 2: {
                viewModeljavaLangObjectNull = (viewModel) != (null);
                if (viewModeljavaLangObjectNull) {


                    viewModel.startLoading();
                }
                break;
            }
            case 3: {
                viewModeljavaLangObjectNull = (viewModel) != (null);
                if (viewModeljavaLangObjectNull) {


                    viewModel.downloadSelectedSubtitle();
                }
                break;
            }
            case 1: {
                viewModeljavaLangObjectNull = (viewModel) != (null);
                if (viewModeljavaLangObjectNull) {


                    viewModel.clearQuery();
                }
                break;
            }
        }
    }
}
