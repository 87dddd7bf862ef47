/*
 * Binds a file-details view model to a layout that shows a file's title, size, path and
 * last-modified date. The constructor maps the inflated views into slots, keeps the ones it needs,
 * and calls invalidateAll so that a first pass runs. setPresenter, or setVariable with the
 * presenter id, stores the view model, sets a dirty bit and asks for a rebind. executeBindings
 * then reads the file data and writes it to the four text views. The dirtyFlags field is shared by
 * all these paths and is only read or changed while holding the binding's own lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gallavo.torrentplayer.dashboard.R;
import dashboard.items.FileViewData;
import videoinfo.VideoInfoViewModel;

public class FileInfoBinding extends FileInfoBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.text_size_title, 5);
        sViewsWithIds.put(R.id.text_location_title, 6);
        sViewsWithIds.put(R.id.text_date_title, 7);
        sViewsWithIds.put(R.id.button_close, 8);
    }

    /**
     * Bit 0x1 marks a new presenter and bit 0x2 a full invalidation. The constructor replaces the
     * initial all-ones value with 0x2 through invalidateAll.
     */
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView sizeValue;

    public FileInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indices 0 to 8, are requested, so the highest id-mapped slot, 8, fits.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FileInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each bound view's tag is cleared after mapping so the tag is free again. setRootTag then
        // stores this binding on the root view.
        this.rootLayout.setTag(null);
        this.sizeValue = (android.widget.TextView) bindings[2];
        this.sizeValue.setTag(null);
        this.dateValue.setTag(null);
        this.locationValue.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Forces a first binding pass even if no presenter is ever set. With a null presenter that
        // pass writes null text to all four text views.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the presenter id is accepted. Any other id returns false, so the caller knows the
        // value was not taken.
        if (8257550 == variableId) {
            setPresenter((VideoInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable VideoInfoViewModel Presenter) {
        this.mPresenter = Presenter;
        // The flag is written under the lock because executeBindings reads and clears the same
        // field under that lock.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8257550);
        // requestRebind schedules a pass that ends in executeBindings, so several setter calls
        // before that pass collapse into one update.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step. A bit set by a setter after this point
            // survives for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field presenterLastModified
        String presenterLastModified = null;
        // field presenterSizeText
        String presenterSizeText = null;
        // field presenterPath
        String presenterPath = null;
        // field presenterFile
        FileViewData presenterFile = null;
        // presenter
        VideoInfoViewModel presenter = this.mPresenter;
        // field presenterFileName
        String presenterFileName = null;



        // Mask 0x3 covers both a new presenter and a full invalidation, and either one rereads all
        // four strings.
        if ((dirtyFlags & 0x3L) != 0) {
                if(presenter != null) {
            // read presenter.file
            presenterFile = presenter.getFile();
                }
            // A null presenter, or a presenter whose file is null, leaves every string null, which
            // clears the text views below.
            if(presenterFile != null) {
                // read presenter.file.path
                presenterPath = presenterFile.getPath();
                // read presenter.file.formattedLastModified
                presenterLastModified = presenterFile.getFormattedLastModified();
                // read presenter.file.title
                presenterFileName = presenterFile.getTitle();
                // read presenter.file.formattedSize
                presenterSizeText = presenterFile.getFormattedSize();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.sizeValue, presenterSizeText);



            // read presenter.file != null ? presenter.file.formattedLastModified : null
            TextViewBindingAdapter.setText(this.dateValue, presenterLastModified);


            // read presenter.file != null ? presenter.file.path : null
            TextViewBindingAdapter.setText(this.locationValue, presenterPath);
            // read presenter.file != null ? presenter.file.title : null

            TextViewBindingAdapter.setText(this.titleText, presenterFileName);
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int localFieldInternalIndex) {
        // No observable fields are registered (the base receives a local field count of 0), so
        // this always reports that nothing needs rebinding.
        return false;
    }

}
