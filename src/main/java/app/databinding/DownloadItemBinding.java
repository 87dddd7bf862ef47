/*
 * Binds one download row. A DownloadNormalViewData drives the texts, the progress bar and which
 * action icons show, a TorrentItem feeds the thumbnail, and a HomeItemCallback receives clicks.
 * Each setter stores its variable, ORs in its dirty bit and requests a rebind. executeBindings
 * then snapshots and clears the bits and updates only the views that depend on what changed. All
 * three listeners route through onItemClick, which reads the handler at click time, so changing
 * only the handler redraws nothing.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

import android.view.View;

import com.tonyodev.fetch2.Status;
import com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt;

import app.dashboard.ViewBindingAdapters;
import dashboard.bindings.ViewHelpersKt;
import app.dashboard.home.DownloadNormalViewData;
import app.dashboard.home.HomeItemCallback;
import app.dashboard.home.ThumbnailLoader;
import app.binding.TorrentItem;

public class DownloadItemBinding extends PlayerControlsBinding implements dashboard.callback.PositionClickListener.ItemClickCallback {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.gallavo.torrentplayer.dashboard.R.id.layout_pause, 10);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout actionsLayout;
    // listeners
    public final android.view.View.OnClickListener mCallback1;
    public final android.view.View.OnClickListener mCallback2;
    public final android.view.View.OnClickListener mCallback3;

    public DownloadItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root at 0, the pause frame found by id at 10, and the other bound
        // views filling 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public DownloadItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to PlayerControlsBinding in its parameter order; slot 6, the actions layout, is
        // kept in this class instead.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.backIcon.setTag(null);
        this.nextIcon.setTag(null);
        this.shuffleIcon.setTag(null);
        this.repeatIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionsLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.actionsLayout.setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new dashboard.callback.PositionClickListener(this, 2);
        // Listener ids 1 to 3 are the sourceId values onItemClick switches on. executeBindings
        // attaches id 3 to backIcon, id 2 to nextIcon and id 1 to shuffleIcon.
        mCallback3 = new dashboard.callback.PositionClickListener(this, 3);
        mCallback1 = new dashboard.callback.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. It falls inside both the 0x9 and 0xd masks, so it
                // also dirties everything that depends on the view data and the model, and it is
                // the only bit that attaches listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Each id is the one its setter passes to notifyPropertyChanged. A variable of the wrong
        // type throws ClassCastException from the cast; an unknown id stores nothing and returns
        // false.
        if (8257542 == variableId) {
            setViewModel((DownloadNormalViewData) variable);
        }
        else if (8257543 == variableId) {
            setHandler((HomeItemCallback) variable);
        }
        else if (8257537 == variableId) {
            setModel((TorrentItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The three setters share one pattern: store the field, OR in 0x1, 0x2 or 0x4 under the lock,
     * notify observers, then request a rebind.
     */
    public void setViewModel(DownloadNormalViewData ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8257542);
        super.requestRebind();
    }
    public void setHandler(HomeItemCallback Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8257543);
        super.requestRebind();
    }
    public void setModel(TorrentItem Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8257537);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * A null handler makes every click a no-op. Delete and retry receive the current view data,
     * which may be null; case 1 also passes the clicked view.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        HomeItemCallback handler = this.handler;
        // handler != null
        handlerJavaLangObjectNull = (handler) != (null);
        switch(sourceId) {
            case 3: {
                DownloadNormalViewData item = this.viewModel;
                if (handlerJavaLangObjectNull) {
                    handler.onItemDelete(item);
                }
                break;
            }
            case 2: {
                DownloadNormalViewData item = this.viewModel;
                if (handlerJavaLangObjectNull) {
                    handler.onItemRetry(item);
                }
                break;
            }
            case 1: {
                DownloadNormalViewData item = this.viewModel;
                if (handlerJavaLangObjectNull) {
                    handler.onItemLongClick(item, callbackArg_0);
                }
                break;
            }
        }
    }

    /**
     * Copying and zeroing the flags inside the lock means a setter that runs during this pass sets
     * a fresh bit for the next pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DownloadNormalViewData viewModel = this.viewModel;
        TorrentItem model = this.model;
        Status status = null;
        int progress;
        boolean notPaused;
        boolean notCompleted;
        boolean paused;
        boolean downloading;
        boolean titleVisible;
        String subtitle;
        String title;
        String time;
        long viewModelDirty;
        // Since 0x9 lies inside 0xd, this block runs only when the view data or the full-rebind
        // bit is dirty. A model-only change (0x4) takes the else branch, and no view below is
        // touched except the thumbnail.
        if ((dirtyFlags & 0xdL) != 0 && (viewModelDirty = dirtyFlags & 0x9L) != 0) {
            if (viewModel != null) {
                time = viewModel.getDurationText();
                subtitle = viewModel.getProgressText();
                progress = viewModel.getProgress();
                status = viewModel.getStatus2();
                title = viewModel.getFileName();
            } else {
                time = null;
                subtitle = null;
                title = null;
                progress = 0;
            }
            // A null status (no view data) makes notPaused and notCompleted true and paused and
            // downloading false. The actions layout then stays visible while backIcon and nextIcon
            // hide.
            notPaused = status != Status.PAUSED;
            notCompleted = status != Status.COMPLETED;
            paused = status == Status.PAUSED;
            downloading = status == Status.DOWNLOADING;
            // Always true inside this block. It records DOWNLOADING in local bit 0x20, otherwise
            // 0x10, and 0x10 gates the queued check below; these bits exist only in the local
            // copy.
            if (viewModelDirty != 0) {
                if (downloading) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // Only an empty string hides the title: a null title yields true here, so the title
            // view stays visible with no text.
            titleVisible = !(title != null ? title.isEmpty() : false);
        } else {
            subtitle = null;
            title = null;
            time = null;
            titleVisible = false;
            paused = false;
            notPaused = false;
            progress = 0;
            notCompleted = false;
            downloading = false;
        }
        // the queued state is only checked when the item is not downloading
        boolean queued = (dirtyFlags & 0x10L) != 0 && status == Status.QUEUED;
        long viewModelChanged = dirtyFlags & 0x9L;
        // Example: status QUEUED sets bit 0x10, so queued and backIconVisible become true and the
        // delete icon shows. Status PAUSED leaves both false.
        boolean backIconVisible = viewModelChanged != 0 && (downloading || queued);

        // Listeners are attached only on a full rebind; the listener objects are created once in
        // the constructor.
        if ((dirtyFlags & 0x8L) != 0) {
            this.backIcon.setOnClickListener(mCallback3);
            this.nextIcon.setOnClickListener(mCallback2);
            this.shuffleIcon.setOnClickListener(mCallback1);
        }

        if (viewModelChanged != 0) {
            // Retry (nextIcon) shows only while paused, and the actions layout hides once the
            // status is COMPLETED.
            ViewExtensionKt.setVisible(this.backIcon, backIconVisible);
            ViewExtensionKt.setVisible(this.nextIcon, paused);
            ViewExtensionKt.setVisible(this.actionsLayout, notCompleted);
            ViewHelpersKt.setProgressSafely(this.progressBar, progress);
            android.widget.ProgressBar bar = this.progressBar;
            // Both drawables are loaded on every view-data change and handed to the adapter
            // together with notPaused, which chooses between them.
            ViewBindingAdapters.progressDrawable(bar, notPaused,
                    AppCompatResources.getDrawable(bar.getContext(), com.gallavo.torrentplayer.dashboard.R.drawable.progress_download),
                    AppCompatResources.getDrawable(this.progressBar.getContext(), com.gallavo.torrentplayer.dashboard.R.drawable.progress_download_yellow));
            TextViewBindingAdapter.setText(this.titleText, title);
            ViewExtensionKt.setVisible(this.titleText, titleVisible);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            TextViewBindingAdapter.setText(this.timeText, time);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The thumbnail depends on both the model and the view data, so it reloads when either
            // changes or on a full rebind, with null passed for whichever is unset.
            ThumbnailLoader.loadThumbnail(this.repeatIcon, model, viewModel);
        }
    }
    // dirty flags: 0x1 viewModel, 0x2 handler, 0x4 model, 0x8 listeners
    public long mDirtyFlags = 0xffffffffffffffffL;
}
