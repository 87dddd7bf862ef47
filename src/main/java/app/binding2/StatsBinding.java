/*
 * setStats stores the view model and sets bit 0x10. executeBindings then reads the peers,
 * progress, upload and name LiveData, registers them under local field ids 0 to 3, and writes
 * their current values into four text views. When a registered LiveData changes, onFieldChange
 * maps the local id to a handler that sets only that value's bit (peers 0x1, progress 0x2, upload
 * 0x4, name 0x8), so the next pass refreshes only that text. Bit 0x20 from invalidateAll refreshes
 * everything and attaches the action button listener, which forwards taps to onActionClick.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.gallavo.torrentplayer.player.R;
import app.bindings.callback.ClickHandler;
import app.torrentinfo.TorrentInfoViewModel;

/**
 * Binding for the stats panel. It observes four LiveData values from TorrentInfoViewModel and shows them as
 * text.
 */
public class StatsBinding extends StatsBindingBase implements ClickHandler.ClickActionListener {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // The four ids map to slots 6 to 9, which the constructor passes to the base class.
        VIEWS_WITH_IDS.put(R.id.text_download, 6);
        VIEWS_WITH_IDS.put(R.id.text_upload, 7);
        VIEWS_WITH_IDS.put(R.id.text_peer, 8);
        VIEWS_WITH_IDS.put(R.id.text_downloaded, 9);
    }

    public final LinearLayout root;

    public final TextView nameText;

    public final TextView uploadText;

    public final TextView peersText;

    public final TextView progressText;

    public final View.OnClickListener clickListener;

    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 0x20.
     */
    public long dirtyFlags = -1L;

    public StatsBinding(DataBindingComponent bindingComponent,
                        View root) {
        // Ten view slots: the root, the action button and the four bound text views found through
        // the tree walk, plus the four views located by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10,
                INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number used in updateLiveDataRegistration during
        // executeBindings. Unknown ids return false and cause no rebind.
        switch (localFieldId) {
            case 0:
                return onPeersChanged((LiveData<Integer>) object, fieldId);
            case 1:
                return onProgressChanged((LiveData<Float>) object, fieldId);
            case 2:
                return onUploadChanged((LiveData<String>) object, fieldId);
            case 3:
                return onNameChanged((LiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 8192004 is accepted; any other id returns false.
        if (8192004 == variableId) {
            setStats((TorrentInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStats(TorrentInfoViewModel stats) {
        this.stats = stats;
        synchronized (this) {
            // Bit 0x10 lies inside every per-value mask (0x31, 0x32, 0x34, 0x38), so a new view
            // model makes the next pass re-read all four LiveData.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8192004);
        super.requestRebind();
    }

    public final boolean onNameChanged(LiveData<String> stats, int fieldId) {
        // Only a change with field id 0 sets the bit. Returning true tells the base class that a
        // rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onPeersChanged(LiveData<Integer> stats, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onProgressChanged(LiveData<Float> stats, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onUploadChanged(LiveData<String> stats, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int action, View view) {
        // The view model is read at tap time; with none set, the tap is ignored.
        TorrentInfoViewModel stats = this.stats;
        boolean state = stats != null;
        if (state) {
            stats.onActionClick();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<Integer> statsPeers = null;
        LiveData<Float> statsProgress = null;
        LiveData<String> statsName = null;
        String stringValueOfStatsPeers = null;
        String stringValueOfStatsProgress = null;
        String statsNameE = null;
        String statsUploadE = null;
        LiveData<String> statsUpload = null;
        TorrentInfoViewModel stats = this.stats;
        // Mask 0x3f is the union of all six bits, so this block is skipped entirely when nothing
        // is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Mask 0x31 is the peers bit 0x1 plus the setStats bit 0x10 plus the invalidate bit
            // 0x20. For example, a peers change alone (0x1) enters this branch but none of the
            // 0x32, 0x34 or 0x38 branches.
            if ((dirtyFlags & 0x31L) != 0) {
                if (stats != null) {
                    statsPeers = stats.getPeers();
                }
                LiveData<Integer> stringValueOfStatsPeersStats = statsPeers;
                {
                    // Registering under slot 0 moves observation to the current peers LiveData, or
                    // drops it when there is no view model.
                    updateLiveDataRegistration(0, stringValueOfStatsPeersStats);
                }
                Integer statsPeersStatsE = stringValueOfStatsPeersStats != null ? stringValueOfStatsPeersStats.getValue() : null;
                // String.valueOf on a null Integer yields "null", so a missing view model or
                // missing value is shown as that text.
                stringValueOfStatsPeers = String.valueOf(statsPeersStatsE);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (stats != null) {
                    statsProgress = stats.getProgress();
                }
                LiveData<Float> stringValueOfStatsProgressStats = statsProgress;
                {
                    updateLiveDataRegistration(1, stringValueOfStatsProgressStats);
                }
                Float statsProgressStatsE = stringValueOfStatsProgressStats != null ? stringValueOfStatsProgressStats.getValue() : null;
                // For example, a progress of 42.5 becomes "42.5%", and a null value becomes
                // "null%".
                stringValueOfStatsProgress = (String.valueOf(statsProgressStatsE)) + ("%");
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (stats != null) {
                    statsUpload = stats.getUpload();
                }
                LiveData<String> statsUploadStats = statsUpload;
                {
                    updateLiveDataRegistration(2, statsUploadStats);
                }
                // The upload string is shown as is. It is null when the view model or its value is
                // missing.
                statsUploadE = statsUploadStats != null ? statsUploadStats.getValue() : null;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (stats != null) {
                    statsName = stats.getName();
                }
                LiveData<String> statsNameStats = statsName;
                {
                    updateLiveDataRegistration(3, statsNameStats);
                }
                statsNameE = statsNameStats != null ? statsNameStats.getValue() : null;
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The click listener never changes after construction, so it is attached only on a
            // full invalidate.
            this.actionButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Each text is written only under the mask that computed it, so views whose value did
            // not change keep their current text.
            TextViewBindingAdapter.setText(this.nameText, statsNameE);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.uploadText, statsUploadE);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.peersText, stringValueOfStatsPeers);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.progressText, stringValueOfStatsProgress);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, and 0x20 lies inside every mask, so the next pass
            // rebinds everything and attaches the listener.
            this.dirtyFlags = 0x20L;
        }
        super.requestRebind();
    }

    public StatsBinding(DataBindingComponent bindingComponent,
                        View root,
                        Object[] bindings) {
        super(bindingComponent,
                root,
                4,
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[9],
                (TextView) bindings[8],
                (TextView) bindings[7]);
        this.actionButton.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.uploadText = (TextView) bindings[2];
        this.uploadText.setTag(null);
        this.peersText = (TextView) bindings[3];
        this.peersText.setTag(null);
        this.progressText = (TextView) bindings[4];
        this.progressText.setTag(null);
        setRootTag(root);
        // Action 1 is the only action onClick handles. The listener is created before
        // invalidateAll, so the first full bind attaches it.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }
}
