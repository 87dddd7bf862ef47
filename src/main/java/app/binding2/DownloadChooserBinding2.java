/*
 * Binds a download chooser sheet to a DownloadChooserViewModel. Five Boolean LiveData from the
 * model drive the visibility of three option rows, a progress bar and a status text, and a click
 * on a row starts a download at a fixed quality. setViewModel and the LiveData change callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock, re-reads and re-registers only the LiveData whose bits are set, and updates
 * the matching views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt;
import com.gallavo.torrentplayer.player.R;
import com.gallavo.torrentplayer.player.domain.movie.model.QualityType;
import com.gallavo.torrentplayer.player.movies.download.viewmodel.DownloadChooserViewModel;

import app.bindings.callback.ClickHandler;

public class DownloadChooserBinding2 extends DownloadChooserBinding implements ClickHandler.ClickActionListener {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    // One bit per observed LiveData (0..4), the view model (0x20) and a full rebind (0x40).
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;
    public final TextView statusText;
    /**
     * Each listener is a ClickHandler that calls back into onClick with a fixed source id, so one
     * method serves all three rows.
     */
    public final View.OnClickListener x1080ClickListener;
    public final View.OnClickListener x360ClickListener;
    public final View.OnClickListener x720ClickListener;

    static {
        sIncludes = null;
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        // text_title and button_close have no expressions and are found by id into entries 6 and 7
        // of the eight-entry array that mapBindings fills.
        ids.put(R.id.text_title, 6);
        ids.put(R.id.button_close, 7);
    }

    public DownloadChooserBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public DownloadChooserBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 5 matches the five LiveData observer slots used in
        // executeBindings. Array entries 2, 4, 3 and 1 become the container, titleText,
        // subtitleText and progressBar that are bound below, and entries 7 and 6 fill the
        // remaining constructor arguments.
        super(bindingComponent, root, 5, (LinearLayout) bindings[2], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[7], (ProgressBar) bindings[1], (TextView) bindings[6]);
        this.mDirtyFlags = -1;
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.progressBar.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        TextView textView = (TextView) bindings[5];
        this.statusText = textView;
        textView.setTag(null);
        setRootTag(root);
        // Only the id passed matters, not the order of creation: the 360 listener uses id 3, the
        // 1080 listener id 1 and the 720 listener id 2.
        this.x360ClickListener = new ClickHandler(this, 3);
        this.x1080ClickListener = new ClickHandler(this, 1);
        this.x720ClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is the full-rebind bit and is part of every mask in executeBindings, so the next
            // pass refreshes all views and attaches the click listeners.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
        // subtitle tracks, 1 media loaded, 2 video tracks, 3 audio tracks, 4 loading. Each handler
        // sets the bit of the same index (1, 2, 4, 8, 16).
        if (localFieldId == 0) {
            return onChangeData0((LiveData) object, fieldId);
        } else if (localFieldId == 1) {
            return onChangeData1((LiveData) object, fieldId);
        } else if (localFieldId == 2) {
            return onChangeData2((LiveData) object, fieldId);
        } else if (localFieldId == 3) {
            return onChangeData3((LiveData) object, fieldId);
        } else if (localFieldId != 4) {
            return false;
        } else {
            return onChangeData4((LiveData) object, fieldId);
        }
    }

    public final boolean onChangeData0(LiveData<Boolean> data, int fieldId) {
        // Field id 0 signals that the LiveData value itself changed; any other id is ignored and
        // returns false, so no rebind is requested.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeData1(LiveData<Boolean> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeData2(LiveData<Boolean> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onChangeData3(LiveData<Boolean> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    public final boolean onChangeData4(LiveData<Boolean> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the view model variable id is accepted; any other id returns false.
        if (8192004 != variableId) {
            return false;
        }
        setViewModel((DownloadChooserViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(DownloadChooserViewModel viewModel2) {
        this.viewModel = viewModel2;
        synchronized (this) {
            // Bit 32 is part of every LiveData mask below, so a new model makes each observer slot
            // re-point to that model's LiveData.
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(8192004);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean dataMediaLoaded;
        boolean data;
        boolean dataHasVideoTracks;
        boolean dataHasAudioTracks;
        DownloadChooserBinding2 downloadChooserBinding2 = this;
        synchronized (this) {
            dirtyFlags = downloadChooserBinding2.mDirtyFlags;
            downloadChooserBinding2.mDirtyFlags = 0;
        }
        boolean dataHasSubtitleTracks = false;
        DownloadChooserViewModel viewModel2 = downloadChooserBinding2.viewModel;
        // 127 is the union of all seven bits. When none is set, every visibility value falls back
        // to false, but no view is touched either.
        if ((127 & dirtyFlags) != 0) {
            // 97 is 64 | 32 | 1, so the subtitle-track value is re-read on a full rebind, on a new
            // view model or on its own change. For example, flags of 2 (only media loaded changed)
            // give 2 & 97 = 0, so this LiveData is neither re-read nor re-registered.
            if ((dirtyFlags & 97) != 0) {
                LiveData<Boolean> data2 = viewModel2 != null ? viewModel2.getHasSubtitleTracks() : null;
                // The slot is registered even when the LiveData is null, so observer slot 0 always
                // follows the current model's LiveData.
                updateLiveDataRegistration(0, (LiveData) data2);
                // safeUnbox turns a null model, null LiveData or null value into false, which
                // hides the bound view.
                dataHasSubtitleTracks = ViewDataBinding.safeUnbox(data2 != null ? data2.getValue() : null);
            }
            if ((dirtyFlags & 98) != 0) {
                LiveData<Boolean> data3 = viewModel2 != null ? viewModel2.getMediaLoaded() : null;
                updateLiveDataRegistration(1, (LiveData) data3);
                dataMediaLoaded = ViewDataBinding.safeUnbox(data3 != null ? data3.getValue() : null);
            } else {
                dataMediaLoaded = false;
            }
            if ((dirtyFlags & 100) != 0) {
                LiveData<Boolean> data4 = viewModel2 != null ? viewModel2.getHasVideoTracks() : null;
                updateLiveDataRegistration(2, (LiveData) data4);
                dataHasVideoTracks = ViewDataBinding.safeUnbox(data4 != null ? data4.getValue() : null);
            } else {
                dataHasVideoTracks = false;
            }
            if ((dirtyFlags & 104) != 0) {
                LiveData<Boolean> data5 = viewModel2 != null ? viewModel2.getHasAudioTracks() : null;
                updateLiveDataRegistration(3, (LiveData) data5);
                dataHasAudioTracks = ViewDataBinding.safeUnbox(data5 != null ? data5.getValue() : null);
            } else {
                dataHasAudioTracks = false;
            }
            if ((dirtyFlags & 112) != 0) {
                LiveData<Boolean> data6 = viewModel2 != null ? viewModel2.isLoadingLiveData() : null;
                updateLiveDataRegistration(4, (LiveData) data6);
                data = ViewDataBinding.safeUnbox(data6 != null ? data6.getValue() : null);
            } else {
                data = false;
            }
        } else {
            data = false;
            dataMediaLoaded = false;
            dataHasVideoTracks = false;
            dataHasAudioTracks = false;
        }
        // Listeners are attached only when the full-rebind bit is set, which the constructor's
        // invalidateAll does. The container gets the 1080 action, titleText the 360 action and
        // subtitleText the 720 action.
        if ((dirtyFlags & 64) != 0) {
            downloadChooserBinding2.container.setOnClickListener(downloadChooserBinding2.x1080ClickListener);
            downloadChooserBinding2.titleText.setOnClickListener(downloadChooserBinding2.x360ClickListener);
            downloadChooserBinding2.subtitleText.setOnClickListener(downloadChooserBinding2.x720ClickListener);
        }
        if ((dirtyFlags & 100) != 0) {
            // Each view updates only when its own mask matches, so a change in one LiveData never
            // rewrites the others. The container follows video tracks, titleText subtitle tracks
            // and subtitleText audio tracks.
            ViewExtensionKt.setVisible(downloadChooserBinding2.container, dataHasVideoTracks);
        }
        if ((dirtyFlags & 97) != 0) {
            ViewExtensionKt.setVisible(downloadChooserBinding2.titleText, dataHasSubtitleTracks);
        }
        if ((dirtyFlags & 104) != 0) {
            ViewExtensionKt.setVisible(downloadChooserBinding2.subtitleText, dataHasAudioTracks);
        }
        if ((dirtyFlags & 112) != 0) {
            ViewExtensionKt.setVisible(downloadChooserBinding2.progressBar, data);
        }
        if ((dirtyFlags & 98) != 0) {
            ViewExtensionKt.setVisible(downloadChooserBinding2.statusText, dataMediaLoaded);
        }
    }

    // Source ids 1, 2 and 3 request the 1080, 720 and 360 quality downloads.
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        DownloadChooserViewModel downloadChooserViewModel;
        // A click before a view model is set, or after it is set to null, does nothing.
        boolean z = false;
        if (sourceId == 1) {
            downloadChooserViewModel = this.viewModel;
            if (downloadChooserViewModel != null) {
                z = true;
            }
            if (z) {
                downloadChooserViewModel.startDownload(QualityType.x1080);
            }
        } else if (sourceId == 2) {
            downloadChooserViewModel = this.viewModel;
            if (downloadChooserViewModel != null) {
                z = true;
            }
            if (z) {
                downloadChooserViewModel.startDownload(QualityType.x720);
            }
        } else if (sourceId == 3) {
            downloadChooserViewModel = this.viewModel;
            if (downloadChooserViewModel != null) {
                z = true;
            }
            if (z) {
                downloadChooserViewModel.startDownload(QualityType.x360);
            }
        }
    }
}
