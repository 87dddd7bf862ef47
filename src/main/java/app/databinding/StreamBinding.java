/*
 * Binds the stream screen to its view model. Two LiveData values are observed: slot 0 holds the
 * torrent-question flag and slot 1 the histories list. Their changes set dirty bits that make
 * executeBindings re-read only the affected value and then update view visibility or the recycler
 * view. The full pass also attaches three click listeners, loads a background image into the icon
 * view and sets an empty streaming hint. Clicks come back through onItemClick, which picks a
 * view-model action by the listener's number and does nothing while no view model is set.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.gallavo.ad.nativead.googletemplates.TemplateView;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.appcompat.content.res.AppCompatResources;
import com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt;
import com.gallavo.torrentplayer.dashboard.R;
import com.gallavo.torrentplayer.dashboard.stream.viewmodel.StreamViewModel;
import dashboard.callback.PositionClickListener;
import dashboard.bindings.GlideUtilsKt;
import dashboard.bindings.ViewHelpersKt;
import app.dashboard.ViewBindingAdapters;
import streamview.StreamViewData;
import java.util.List;

/**
 * Binding for the stream screen. Each constructor argument is assigned to the field of the view it
 * stands for; it implements the position click callback so the three click listeners route back
 * through onItemClick.
 */
public class StreamBinding extends ViewDataBinding implements PositionClickListener.ItemClickCallback {
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final TemplateView adView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final RecyclerView recyclerView;
    // variables
    public com.gallavo.torrentplayer.dashboard.stream.viewmodel.StreamViewModel viewModel;
    @NonNull
    public final android.widget.ImageView backdropView;
    @Nullable
     public final ConstraintLayout rootLayout;
    @NonNull
     public final TextView statusView;
    @NonNull
     public final TextView footerView;
     @NonNull
     public final TextView dateView;
     @NonNull
     public final TextView sizeView;
     @NonNull
     public final TextView emptyView;
    @NonNull
    public final ConstraintLayout contentLayout;
    public StreamBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView progressView
        , TextView sizeView
        , TextView dateView
        , @Nullable TextView statusView
        , @Nullable ImageView speedIcon
        , @Nullable ImageView iconView2
        , ImageView backdropView
        , LinearLayout topContainer
        , FrameLayout adContainer
        , @Nullable ConstraintLayout rootLayout
        , ConstraintLayout contentLayout
        , TemplateView adView
        , RecyclerView recyclerView
        , @Nullable TextView emptyView
        , TextView footerView
        , TextView timeView
        ) {
        // The local-field count reaches the base class here; the second constructor passes 2, one
        // for each LiveData slot.
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = progressView;
        this.dateView = dateView;
        this.sizeView = sizeView;
        this.statusView = statusView;
        this.iconView = speedIcon;
        this.backdropView = backdropView;
        this.adContainer = adContainer;
        this.rootLayout=rootLayout;
        this.contentLayout = contentLayout;
        this.adView = adView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.footerView = footerView;

    }

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 8 to 15 are the views found by id. Together with slots 0 to 7, filled from the
        // layout, they make up the sixteen-slot array built by mapBindings.
        sViewsWithIds.put(R.id.text_title, 8);
        sViewsWithIds.put(R.id.layout_description, 9);
        sViewsWithIds.put(R.id.button_enter_link, 10);
        sViewsWithIds.put(R.id.button_search, 11);
        sViewsWithIds.put(R.id.native_ad_view, 12);
        sViewsWithIds.put(R.id.layout_torrent_question, 13);
        sViewsWithIds.put(R.id.image_question, 14);
        sViewsWithIds.put(R.id.layout_history, 15);
    }

    /**
     * The three listeners are created in the constructor and attached only on a pass with bit 8.
     */
    @Nullable
    public View.OnClickListener mCallback1;
    @Nullable
    public View.OnClickListener mCallback2;
    @Nullable
    public View.OnClickListener mCallback3;
    // bits: 1 torrentQuestionShown, 2 histories, 4 viewModel, 8 initial binding
    public long mDirtyFlags = -1L;

    /**
     * mapBindings builds a sixteen-slot array, indices 0 to 15, which the next constructor unpacks
     * by index.
     */
    public StreamBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public StreamBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 local fields, then each view by its slot. The parameter order, not the slot
        // number, decides which field each view ends up in.
        this(bindingComponent, root, 2
                , (TextView) bindings[10]
                , (TextView) bindings[5]
                , (TextView) bindings[11]
                , (TextView) bindings[3]
                , (ImageView) bindings[1]
                , (ImageView) bindings[14]
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[9]
                , (FrameLayout) bindings[15]
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[13]
                , (TemplateView) bindings[12]
                , (RecyclerView) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[8]
        );
        // Clears the tag that let mapBindings find each of these views.
        this.sizeView.setTag(null);
        this.statusView.setTag(null);
        this.iconView.setTag(null);
        this.backdropView.setTag(null);
        this.contentLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyView.setTag(null);
        this.footerView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback3 = new PositionClickListener(this, 3);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 falls inside every mask executeBindings tests (15, 13, 14 and 8), so the first
            // pass does all of the work.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the registrations in executeBindings: 0 for the question flag and 1 for the
        // histories. Any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeTorrentQuestionShown((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeTorrents((LiveData<List<StreamViewData>>) object, fieldId);
        }
        return false;
    }

    /**
     * A slot-0 change sets bit 1, which brings back only the visibility updates (mask 13) on the
     * next pass.
     */
    public final boolean onChangeTorrentQuestionShown(MutableLiveData<Boolean> ViewModelTorrentQuestionShown, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * A slot-1 change sets bit 2, which re-reads the histories and resubmits the list (mask 14).
     */
    public final boolean onChangeTorrents(LiveData<List<StreamViewData>> ViewModelHistories, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change that arrives during the pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelTorrentQuestionShownGet = false;
        StreamViewModel viewModel = this.viewModel;
        LiveData<Boolean> viewModelTorrentQuestionShown = null;
        LiveData<List<StreamViewData>> viewModelHistories = null;
        boolean viewModelTorrentQuestionShownGetViewModelTorrentQuestionShownGetViewModelTorrentQuestionShownGetViewModelTorrentQuestionShownGet = false;
        boolean viewModelTorrentQuestionShownGetViewModelTorrentQuestionShownGetViewModelTorrentQuestionShownGetViewModelTorrentQuestionShownGetE = false;
        List<StreamViewData> viewModelHistoriesE = null;

        if ((dirtyFlags & 15L) != 0) {


            // 13 is 8 | 4 | 1: a full pass, a new view model or a change to the question flag.
            if ((dirtyFlags & 13L) != 0) {

                if (viewModel != null) {
                    // read viewModel.torrentQuestionShown
                    viewModelTorrentQuestionShown = viewModel.getTorrentQuestionShown();
                }
                // Registers the slot-0 observer on the current LiveData, or drops the earlier
                // observer when there is none.
                updateLiveDataRegistration(0, viewModelTorrentQuestionShown);


                // A null value unboxes to false, so with no view model or no value yet the flag
                // reads false and its negation reads true.
                if (viewModelTorrentQuestionShown != null) {
                    // read viewModel.torrentQuestionShown.getValue()
                    viewModelTorrentQuestionShownGet = safeUnbox(viewModelTorrentQuestionShown.getValue());
                }

                // read !viewModel.torrentQuestionShown.getValue()
                viewModelTorrentQuestionShownGetViewModelTorrentQuestionShownGetViewModelTorrentQuestionShownGetViewModelTorrentQuestionShownGet = !viewModelTorrentQuestionShownGet;
                viewModelTorrentQuestionShownGetViewModelTorrentQuestionShownGetViewModelTorrentQuestionShownGetViewModelTorrentQuestionShownGetE = safeUnbox(viewModelTorrentQuestionShownGetViewModelTorrentQuestionShownGetViewModelTorrentQuestionShownGetViewModelTorrentQuestionShownGet);
            }
            // 14 is 8 | 4 | 2: a full pass, a new view model or a change to the histories.
            if ((dirtyFlags & 14L) != 0) {

                if (viewModel != null) {
                    // read viewModel.histories
                    viewModelHistories = viewModel.getHistories();
                }
                updateLiveDataRegistration(1, viewModelHistories);


                if (viewModelHistories != null) {
                    // read viewModel.histories.getValue()
                    viewModelHistoriesE = viewModelHistories.getValue();
                }
            }
        }
        // Only a pass with bit 8 reaches this block. The listeners are attached once, and the icon
        // and footer get fixed values that no variable changes.
        if ((dirtyFlags & 8L) != 0) {
            // sizeView gets listener 2, statusView listener 1 and backdropView listener 3.
            // onItemClick maps these to hiding the question, showing the question and deleting all
            // histories.
            this.sizeView.setOnClickListener(mCallback2);
            this.statusView.setOnClickListener(mCallback1);

            ImageView imageView = this.iconView;
            // Resolves the drawable from the view's own context and hands it to the image helper
            // with center-crop scaling; the remaining arguments are fixed null, false and zero
            // values.
            GlideUtilsKt.loadImageStyled(imageView,
                    null,
                    AppCompatResources.getDrawable(imageView.getContext(), R.drawable.img_background_stream),
                    null,
                    ImageView.ScaleType.CENTER_CROP,
                    false,
                    false,
                    0.0F);

            this.backdropView.setOnClickListener(mCallback3);
            // The hint is set once, to an empty string.
            ViewBindingAdapters.setStreamingHint(this.footerView, "");
        }
        // When the flag is true, sizeView and emptyView are shown and statusView is not. When the
        // flag is false or has no value, only statusView is shown.
        if ((dirtyFlags & 13L) != 0) {
            ViewExtensionKt.setVisible(this.sizeView, viewModelTorrentQuestionShownGet);
            ViewExtensionKt.setVisible(this.statusView, viewModelTorrentQuestionShownGetViewModelTorrentQuestionShownGetViewModelTorrentQuestionShownGetViewModelTorrentQuestionShownGetE);

            ViewExtensionKt.setVisible(this.emptyView, viewModelTorrentQuestionShownGet);
        }
        if ((dirtyFlags & 14L) != 0) {
            // Passes the list as read, which is null when there is no view model or no value yet.
            ViewHelpersKt.submitItems(this.recyclerView, viewModelHistoriesE);
        }
    }

    /**
     * Bit 4 lies inside both 13 and 14, so the next pass reads both LiveData values from the new
     * view model and moves both observers onto them.
     */
    public void setViewModel(@Nullable StreamViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        // id of the viewModel variable
        notifyPropertyChanged(8257550);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The only id handled; any other id is reported as not handled.
        if (8257550 == variableId) {
            setViewModel((StreamViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int position, View view) {

        // 1 shows the torrent question and 2 hides it, both passing contentLayout; 3 deletes all
        // histories. Any other number, or a missing view model, does nothing.
        if (position == 1) {
            StreamViewModel viewModel = this.viewModel;
            boolean viewModelNotNull = (viewModel != null);
            if (viewModelNotNull) {

                viewModel.onClickShowTorrentQuestion(true, contentLayout);
            }
        } else if (position == 2) {
            StreamViewModel viewModel = this.viewModel;
            boolean viewModelNotNull = (viewModel != null);
            if (viewModelNotNull) {

                viewModel.onClickShowTorrentQuestion(false, contentLayout);
            }
        } else if (position == 3) {
            StreamViewModel viewModel = this.viewModel;
            boolean viewModelNotNull = (viewModel != null);
            if (viewModelNotNull) {

                viewModel.onClickDeleteAllHistories();
            }
        }
    }
}
