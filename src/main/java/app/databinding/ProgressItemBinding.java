/*
 * Binds one download row. A download-state object drives the progress bar, the texts, the
 * visibility of the thumbnail and play views, and the progress drawable, while an item object and
 * the download state together feed a thumbnail loader. Each of the three setters stores a field,
 * sets its own dirty bit and requests a rebind. executeBindings snapshots the bits and updates
 * only the views whose inputs changed. Click listeners are created once in the constructor and
 * attached on the first pass. They route through onItemClick by source id to the callback object,
 * which is read at click time rather than bound into any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

import app.binding.TorrentItem;
import app.dashboard.ViewBindingAdapters;
import app.dashboard.home.DownloadTorrentViewData;
import app.dashboard.home.HomeItemCallback;
import app.dashboard.home.ThumbnailLoader;
import com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt;
import com.gallavo.torrentplayer.dashboard.R;
import dashboard.bindings.ViewHelpersKt;
import dashboard.callback.PositionClickListener;

public class ProgressItemBinding extends VideoItemBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_progress, 12);
        sViewsWithIds.put(R.id.layout_pause, 13);
    }

    /**
     * Bits are 0x1 for the download state, 0x2 for the callback, 0x4 for the item, and 0x8 for a
     * full invalidation. No mask in executeBindings includes 0x2, because the callback is used
     * only when a click arrives.
     */
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener onStopClick;
    @Nullable
    public final android.view.View.OnClickListener onPauseClick;
    @Nullable
    public final android.view.View.OnClickListener onItemClick2;

    public ProgressItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots, indices 0 to 13, match the highest id-mapped slot, 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ProgressItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            );
        this.thumbnail.setTag(null);
        this.playButton.setTag(null);
        this.downloadIcon.setTag(null);
        this.shareIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.sizeView.setTag(null);
        this.dateView.setTag(null);
        this.statusView.setTag(null);
        this.durationView.setTag(null);
        setRootTag(root);
        // listeners
        onStopClick = new PositionClickListener(this, 2);
        // The three listeners carry source ids 2, 3 and 1. onItemClick maps 2 to onItemRetry, 3 to
        // onItemDelete and 1 to onItemLongClick.
        onPauseClick = new PositionClickListener(this, 3);
        onItemClick2 = new PositionClickListener(this, 1);
        // Sets only bit 0x8. Through mask 0x9 that bit makes the first pass read the download
        // state, and on its own it attaches the listeners.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each accepted id casts the value to its own type, so a value of another type under that
        // id throws ClassCastException. Unknown ids return false.
        if (8257542 == variableId) {
            setMainViewModel((DownloadTorrentViewData) variable);
        }
        else if (8257543 == variableId) {
            setListener((HomeItemCallback) variable);
        }
        else if (8257537 == variableId) {
            setViewModel((TorrentItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable TorrentItem ViewModel) {
        // Stored in imageLoader, which executeBindings passes to ThumbnailLoader together with the
        // download state.
        this.imageLoader = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8257537);
        super.requestRebind();
    }

    public void setMainViewModel(@Nullable DownloadTorrentViewData MainViewModel) {
        this.mainViewModel = MainViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8257542);
        super.requestRebind();
    }

    public void setListener(@Nullable HomeItemCallback Listener) {
        this.itemViewModel = Listener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8257543);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Each case copies the callback and download state from the fields and does nothing when
        // no callback is set. The download state may still be null and is passed on as it is.
        switch(sourceId) {
            case 1: {
                // itemViewModel != null
                boolean itemViewModelJavaLangObjectNull = false;
                // itemViewModel
                HomeItemCallback itemViewModel = this.itemViewModel;
                // mainViewModel
                DownloadTorrentViewData mainViewModel = this.mainViewModel;



                itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
                if (itemViewModelJavaLangObjectNull) {



                    // Source 1 also passes the clicked view, which the other two cases do not.
                    itemViewModel.onItemLongClick(mainViewModel, callbackArg_0);
                }
                break;
            }
            case 2: {
                // itemViewModel != null
                boolean itemViewModelJavaLangObjectNull = false;
                // itemViewModel
                HomeItemCallback itemViewModel = this.itemViewModel;
                // mainViewModel
                DownloadTorrentViewData mainViewModel = this.mainViewModel;



                itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
                if (itemViewModelJavaLangObjectNull) {



                    itemViewModel.onItemRetry(mainViewModel);
                }
                break;
            }
            case 3: {
                // itemViewModel != null
                boolean itemViewModelJavaLangObjectNull = false;
                // itemViewModel
                HomeItemCallback itemViewModel = this.itemViewModel;
                // mainViewModel
                DownloadTorrentViewData mainViewModel = this.mainViewModel;



                itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
                if (itemViewModelJavaLangObjectNull) {



                    itemViewModel.onItemDelete(mainViewModel);
                }
                break;
            }
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field currentViewModel
        DownloadTorrentViewData currentViewModel = this.mainViewModel;
        // viewModel
        TorrentItem viewModel = this.imageLoader;
        // field currentViewModelDurationText
        String currentViewModelDurationText = null;
        // thumbnail inputs (view model or current view model) changed
        boolean thumbnailInputsChanged = (dirtyFlags & 0xdL) != 0;
        // field currentViewModelUploadSpeedText
        String currentViewModelUploadSpeedText;
        // field currentViewModelDownloadProgress
        int currentViewModelDownloadProgress;
        // field currentViewModelProgressText
        String currentViewModelProgressText;
        // field currentViewModelIsNotPaused
        boolean currentViewModelIsNotPaused;
        String currentViewModelPeerCount;
        // field currentViewModelIsPaused
        boolean currentViewModelIsPaused;
        // field currentViewModelName2
        String currentViewModelName2;
        // field currentViewModelDownloadSpeedText
        String currentViewModelDownloadSpeedText;
        // field currentViewModelDurationTextIsNotEmpty
        boolean currentViewModelDurationTextIsNotEmpty;

        // Mask 0xd means download state, item or invalidation; 0x9 narrows it to download state or
        // invalidation. So a new item alone takes the else branch. Its defaults are never written
        // to views, because the update block below also requires 0x9.
        if (thumbnailInputsChanged && (dirtyFlags & 0x9L) != 0) {
            int currentViewModelPeer;
            if (currentViewModel != null) {
                // read currentViewModel.uploadSpeedText
                currentViewModelUploadSpeedText = currentViewModel.getUploadSpeedText();
                // read currentViewModel.peerCount
                currentViewModelPeer = currentViewModel.getPeerCount();
                // read currentViewModel.name2
                currentViewModelName2 = currentViewModel.getName2();
                // read currentViewModel.progressText
                currentViewModelProgressText = currentViewModel.getProgressText();
                // read currentViewModel.progress
                currentViewModelDownloadProgress = currentViewModel.getProgress();
                // read currentViewModel.isPaused
                currentViewModelIsPaused = currentViewModel.isPaused();
                // read currentViewModel.downloadSpeedText
                currentViewModelDownloadSpeedText = currentViewModel.getDownloadSpeedText();
                // read currentViewModel.durationText
                currentViewModelDurationText = currentViewModel.getDurationText();
            } else {
                currentViewModelUploadSpeedText = null;
                currentViewModelName2 = null;
                currentViewModelProgressText = null;
                currentViewModelDownloadSpeedText = null;
                currentViewModelPeer = 0;
                currentViewModelDownloadProgress = 0;
                // With no download state the row shows zero progress and counts as not paused. As
                // a result the thumbnail is shown and the play view is hidden.
                currentViewModelIsPaused = false;
            }
            // Display text is built by appending a suffix to the count. For example, 3 peers gives
            // "3 peer", and a missing download state gives "0 peer".
            currentViewModelPeerCount = currentViewModelPeer + " peer";
            // read !currentViewModel.isPaused
            currentViewModelIsNotPaused = !currentViewModelIsPaused;
            // read !currentViewModel.durationText.isEmpty()
            currentViewModelDurationTextIsNotEmpty = !(currentViewModelDurationText != null ? currentViewModelDurationText.isEmpty() : false);
        } else {
            currentViewModelProgressText = null;
            currentViewModelPeerCount = null;
            currentViewModelDownloadSpeedText = null;
            currentViewModelDurationText = null;
            currentViewModelUploadSpeedText = null;
            currentViewModelIsPaused = false;
            currentViewModelDownloadProgress = 0;
            currentViewModelIsNotPaused = false;
            currentViewModelName2 = null;
            currentViewModelDurationTextIsNotEmpty = false;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The thumbnail and play views take opposite states: paused shows the play view, and
            // running shows the thumbnail.
            ViewExtensionKt.setVisible(this.thumbnail, currentViewModelIsNotPaused);
            ViewExtensionKt.setVisible(this.playButton, currentViewModelIsPaused);
            ViewHelpersKt.setProgressSafely(this.progressBar, currentViewModelDownloadProgress);
            // The adapter receives the not-paused flag and both drawables, loaded from resources
            // on each pass, and chooses between them.
            ViewBindingAdapters.progressDrawable(this.progressBar, currentViewModelIsNotPaused, AppCompatResources.getDrawable(this.progressBar.getContext(), R.drawable.progress_download), AppCompatResources.getDrawable(this.progressBar.getContext(), R.drawable.progress_download_yellow));
            TextViewBindingAdapter.setText(this.titleView, currentViewModelDownloadSpeedText);
            TextViewBindingAdapter.setText(this.subtitleView, currentViewModelDurationText);
            // Only an empty duration string hides the subtitle. A null duration leaves it visible,
            // because the check above treats null as not empty.
            ViewExtensionKt.setVisible(this.subtitleView, (currentViewModelDurationTextIsNotEmpty));
            TextViewBindingAdapter.setText(this.sizeView, currentViewModelProgressText);
            TextViewBindingAdapter.setText(this.dateView, currentViewModelPeerCount);
            TextViewBindingAdapter.setText(this.statusView, currentViewModelName2);
            TextViewBindingAdapter.setText(this.durationView, currentViewModelUploadSpeedText);
        }
        // The listeners are final fields, so they are attached once, on the pass that follows
        // invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            this.thumbnail.setOnClickListener(onPauseClick);
            this.playButton.setOnClickListener(onStopClick);
            this.downloadIcon.setOnClickListener(onItemClick2);
        }
        // Runs whenever the item, the download state or a full invalidation is pending. It always
        // passes the current values of both fields, even when only one of them changed.
        if (thumbnailInputsChanged) {
            ThumbnailLoader.loadThumbnail(this.shareIcon, viewModel, currentViewModel);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int localFieldInternalIndex) {
        // No observable fields are registered (the local field count is 0), so no field change
        // ever triggers a rebind.
        return false;
    }

}
