/*
 * Binds the torrent buffering screen to a TorrentBufferingViewModel. Four LiveData (buffering
 * percent, buffering text, peer count and status text) fill three text views and a background
 * image, and a click on a second image calls the model's emitFinish. setViewModel and the four
 * change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings takes and
 * clears the bits under the lock, re-reads and re-registers only the affected LiveData, then
 * pushes the values into the views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.gallavo.ad.nativead.googletemplates.TemplateView;
import com.gallavo.torrentplayer.player.R;
import com.gallavo.torrentplayer.player.torrent.buffering.viewmodel.TorrentBufferingViewModel;

import dashboard.bindings.GlideUtilsKt;
import app.bindings.callback.ClickHandler;

public class TorrentBufferingBinding extends BufferingBaseBinding implements ClickHandler.ClickActionListener {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    /**
     * A ClickHandler with source id 1 that routes clicks back into onClick.
     */
    public final View.OnClickListener backgroundClickListener;
    // Bits 1..8 mark the observed LiveData, 0x10 the view model, 0x20 a full rebind.
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;
    public final TextView percentText;
    public final TextView titleText3;
    public final TextView statusText;
    public final ImageView backgroundImage2;

    static {
        sIncludes = null;
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        // Views with no binding expression are found by id into entries 6 to 14 of the
        // fifteen-entry array that mapBindings fills; entries 0 to 5 are the bound views.
        ids.put(R.id.loading, 6);
        ids.put(R.id.text_title, 7);
        ids.put(R.id.text_downloading, 8);
        ids.put(R.id.progress, 9);
        ids.put(R.id.layout_info, 10);
        ids.put(R.id.native_ad_view, 11);
        ids.put(R.id.guidelineLeft, 12);
        ids.put(R.id.guidelineRight, 13);
        ids.put(R.id.guidelineTop, 14);
    }

    public TorrentBufferingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public TorrentBufferingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4 matches the four LiveData observer slots. From the array, entry 1
        // becomes backgroundImage, 6 progressBar, 9 roundProgressBar, 8 downloadingText, 7
        // titleText and 14 guidelineTop in the base class.
        super(bindingComponent, root, 4, (Guideline) bindings[12], (Guideline) bindings[13], (Guideline) bindings[14], (ImageView) bindings[1], (LinearLayout) bindings[10], (ProgressBar) bindings[6], (TemplateView) bindings[11], (RoundCornerProgressBar) bindings[9], (TextView) bindings[8], (TextView) bindings[7]);
        this.mDirtyFlags = -1;
        this.backgroundImage.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        TextView textView = (TextView) bindings[2];
        this.percentText = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) bindings[3];
        this.titleText3 = textView2;
        textView2.setTag(null);
        TextView textView3 = (TextView) bindings[4];
        this.statusText = textView3;
        textView3.setTag(null);
        // Entry 5 is a separate image view that only receives the click listener; the picture is
        // loaded into entry 1, backgroundImage.
        ImageView imageView = (ImageView) bindings[5];
        this.backgroundImage2 = imageView;
        imageView.setTag(null);
        setRootTag(root);
        this.backgroundClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is the full-rebind bit and belongs to every mask in executeBindings.
            this.mDirtyFlags = 32;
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
        // Slots 0 to 3 are buffering percent, buffering text, peer count and status text, as
        // registered in executeBindings; their handlers set bits 1, 2, 4 and 8.
        if (localFieldId == 0) {
            return onChangeProgress((LiveData) object, fieldId);
        } else if (localFieldId == 1) {
            return onChangeText((LiveData) object, fieldId);
        } else if (localFieldId == 2) {
            return onChangePercent((LiveData) object, fieldId);
        } else if (localFieldId != 3) {
            return false;
        } else {
            return onChangeTitle((LiveData) object, fieldId);
        }
    }

    public final boolean onChangeProgress(LiveData<Integer> data, int fieldId) {
        // Only field id 0, meaning the value itself changed, marks the slot dirty; other ids
        // return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeText(LiveData<String> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangePercent(LiveData<Integer> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onChangeTitle(LiveData<String> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id is rejected with false.
        if (8192004 != variableId) {
            return false;
        }
        setViewModel((TorrentBufferingViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(TorrentBufferingViewModel viewModel2) {
        this.viewModel = viewModel2;
        synchronized (this) {
            // Bit 16 is in every LiveData mask, so swapping the model re-points all four observer
            // slots to the new model's LiveData.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(8192004);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String dataStatusText = null;
        String dataBufferingText;
        String dataBufferingPercent;
        String dataPeerCount;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TorrentBufferingViewModel viewModel2 = this.viewModel;
        // 63 covers all six bits; with none set, every value stays null and no view is touched.
        if ((63 & dirtyFlags) != 0) {
            // 49 is 32 | 16 | 1.
            if ((dirtyFlags & 49) != 0) {
                LiveData<Integer> data = viewModel2 != null ? viewModel2.getBufferingPercent() : null;
                updateLiveDataRegistration(0, (LiveData) data);
                // A value of 42 gives "42%". A null model, LiveData or value passes null through
                // String.valueOf and gives "null%".
                dataBufferingPercent = String.valueOf(data != null ? data.getValue() : null) + "%";
            } else {
                dataBufferingPercent = null;
            }
            if ((dirtyFlags & 50) != 0) {
                LiveData<String> data2 = viewModel2 != null ? viewModel2.getBufferingText() : null;
                updateLiveDataRegistration(1, (LiveData) data2);
                if (data2 != null) {
                    dataBufferingText = data2.getValue();
                } else {
                    dataBufferingText = null;
                }
            } else {
                dataBufferingText = null;
            }
            // 52 is 32 | 16 | 4.
            if ((dirtyFlags & 52) != 0) {
                LiveData<Integer> data3 = viewModel2 != null ? viewModel2.getPeerCount() : null;
                updateLiveDataRegistration(2, (LiveData) data3);
                // Converts the peer count to text the same way, so a missing value becomes the
                // string "null" rather than an empty string.
                dataPeerCount = "" + String.valueOf(data3 != null ? data3.getValue() : null);
            } else {
                dataPeerCount = null;
            }
            // 56 is 32 | 16 | 8. Without these bits, dataStatusText keeps its initial null, and it
            // is then also not used.
            if ((dirtyFlags & 56) != 0) {
                LiveData<String> data4 = viewModel2 != null ? viewModel2.getStatusText() : null;
                updateLiveDataRegistration(3, (LiveData) data4);
                if (data4 != null) {
                    dataStatusText = data4.getValue();
                }
            }
        } else {
            dataStatusText = null;
            dataBufferingPercent = null;
            dataBufferingText = null;
            dataPeerCount = null;
        }
        if ((56 & dirtyFlags) != 0) {
            ImageView imageView = this.backgroundImage;
            // loadBlurredImage receives the status text value for backgroundImage, together with
            // the img_torrent_bg drawable resolved from the view's context.
            GlideUtilsKt.loadBlurredImage(imageView, dataStatusText, AppCompatResources.getDrawable(imageView.getContext(), R.drawable.img_torrent_bg));
        }
        if ((49 & dirtyFlags) != 0) {
            // Percent goes to percentText, buffering text to titleText3 and peer count to
            // statusText, each only when its own mask matches.
            TextViewBindingAdapter.setText(this.percentText, dataBufferingPercent);
        }
        if ((50 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleText3, dataBufferingText);
        }
        if ((52 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.statusText, dataPeerCount);
        }
        if ((dirtyFlags & 32) != 0) {
            // Attached only on the full-rebind bit, which invalidateAll sets from the constructor.
            this.backgroundImage2.setOnClickListener(this.backgroundClickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // sourceId is ignored because only one listener exists; with no view model set, the click
        // does nothing.
        TorrentBufferingViewModel torrentBufferingViewModel = this.viewModel;
        boolean z = false;
        if (torrentBufferingViewModel != null) {
            z = true;
        }
        if (z) {
            torrentBufferingViewModel.emitFinish();
        }
    }
}
