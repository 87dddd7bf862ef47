/*
 * Drives a sort-options panel from a FilterViewModel. setViewModel or invalidateAll marks dirty
 * bits, and executeBindings then re-reads the three LiveData the model exposes and registers them,
 * so their changes come back through onFieldChange. It also checks the radios and shows or hides
 * two sections. Taps on the eight clickable sections and titles reach onItemClick with a source id
 * that picks the view-model call, and the resulting LiveData changes loop back into
 * executeBindings. mDirtyFlags is the shared state: 0x1, 0x2 and 0x4 mark the three LiveData, 0x8
 * the view model and 0x10 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import dashboard.callback.PositionClickListener;
import com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt;
import com.gallavo.torrentplayer.dashboard.R;
import player.viewmodel.FilterViewModel;

/**
 * Binds the sort options section to a FilterViewModel; sort type and ascending radios are checked
 * from its state (seekDelta, the sort type) and ascending (forward) LiveData, and the count
 * (seekTarget, the tab the dialog sorts) LiveData shows or hides two sections.
 */
public class SortOptionsBinding extends ListSectionBinding implements PositionClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // text_title is found by id into slot 15 of the 16-slot array, which is the last view
        // passed to the superclass.
        sViewsWithIds.put(R.id.text_title, 15);
    }

    // views
    public final LinearLayout rootLayout;
    public final RadioButton radioOption1;
    public final RadioButton radioOption2;
    public final RadioButton radioOption3;
    public final RadioButton radioOption4;
    public final RadioButton radioOption5;
    public final RadioButton radioOption6;
    // listeners
    public final View.OnClickListener descendingClickListener;
    public final View.OnClickListener sortType3ClickListener;
    public final View.OnClickListener sortType2ClickListener;
    public final View.OnClickListener sortType4ClickListener;
    public final View.OnClickListener resetClickListener;
    public final View.OnClickListener ascendingClickListener;
    public final View.OnClickListener sortType1ClickListener;
    public final View.OnClickListener applyClickListener;

    public long mDirtyFlags = -1L;

    public SortOptionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public SortOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves one observation slot per LiveData: 0 for seekDelta, 1
        // for forward and 2 for seekTarget, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[13]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[14]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[15]
        );
        this.mSectionFirst.setTag(null);
        this.mTitleFirst.setTag(null);
        this.mSectionSecond.setTag(null);
        this.mSectionThird.setTag(null);
        this.mSectionFourth.setTag(null);
        this.mTitleSecond.setTag(null);
        this.mSectionFifth.setTag(null);
        this.mSectionSixth.setTag(null);
        // Only the root and the six radios are kept here; the sections and titles are superclass
        // fields.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioOption1 = (android.widget.RadioButton) bindings[10];
        this.radioOption1.setTag(null);
        this.radioOption2 = (android.widget.RadioButton) bindings[12];
        this.radioOption2.setTag(null);
        this.radioOption3 = (android.widget.RadioButton) bindings[2];
        this.radioOption3.setTag(null);
        this.radioOption4 = (android.widget.RadioButton) bindings[4];
        this.radioOption4.setTag(null);
        this.radioOption5 = (android.widget.RadioButton) bindings[6];
        this.radioOption5.setTag(null);
        this.radioOption6 = (android.widget.RadioButton) bindings[8];
        this.radioOption6.setTag(null);
        setRootTag(root);
        // listeners
        descendingClickListener = new PositionClickListener(this, 6);
        // Source ids do not follow the field names: sortType3 uses id 2, which sets seekDelta 3,
        // and sortType2 uses id 3, which sets seekDelta 2 (see onItemClick).
        sortType3ClickListener = new PositionClickListener(this, 2);
        sortType2ClickListener = new PositionClickListener(this, 3);
        sortType4ClickListener = new PositionClickListener(this, 4);
        resetClickListener = new PositionClickListener(this, 7);
        ascendingClickListener = new PositionClickListener(this, 5);
        sortType1ClickListener = new PositionClickListener(this, 1);
        applyClickListener = new PositionClickListener(this, 8);
        // Makes the first executeBindings attach every listener and read all three LiveData.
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
            // 0x10 is part of every mask in executeBindings, so this one bit forces all sections
            // to rebind.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the view-model id is handled; any other id returns false.
        if (8257550 == variableId) {
            setViewModel((FilterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FilterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 is part of masks 0x19, 0x1a and 0x1c, so a new view model makes executeBindings
            // fetch and re-register all three LiveData from it. With null, each slot is registered
            // with null, and the radios and sections fall back to their defaults.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8257550);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches a registration slot from executeBindings, and the cast depends on that
        // slot holding the LiveData type registered there.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelState((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelChecked((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelCount((androidx.lifecycle.LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * Marks 0x2, which only masks 0x1a and 0x1f test, so only radioOption1 and radioOption2 are
     * recomputed. A fieldId of 0 means the LiveData value itself changed, and returning true asks
     * for a rebind.
     */
    public final boolean onChangeViewModelChecked(androidx.lifecycle.LiveData<Boolean> ViewModelChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x4, read through mask 0x1c, which recomputes the visibility of mSectionFourth and
     * mSectionFifth.
     */
    public final boolean onChangeViewModelCount(androidx.lifecycle.LiveData<Integer> ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x1, read through mask 0x19, which re-checks radioOption3 through radioOption6.
     */
    public final boolean onChangeViewModelState(androidx.lifecycle.LiveData<Integer> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a LiveData change during binding
        // sets a bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean StateIs3 = false;
        boolean StateIs2 = false;
        int StateInt = 0;
        LiveData<Integer> ViewModelState = null;
        LiveData<Integer> ViewModelCount = null;
        boolean StateIs4 = false;
        LiveData<Boolean> ViewModelAscending = null;
        boolean CountIs2Or3 = false;
        boolean StateIs1 = false;
        boolean CountIs1 = false;
        int CountInt = 0;
        boolean CountIs2 = false;
        boolean AscendingDesc = false;
        FilterViewModel ViewModel = mViewModel;
        boolean AscendingActive = false;

        // 0x1f covers every input bit; the three inner blocks then pick out what changed.
        if ((dirtyFlags & 0x1fL) != 0) {
            // read ViewModel.state (seekDelta)
            if ((dirtyFlags & 0x19L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.getSeekDelta()
                    ViewModelState = ViewModel.getSeekDelta();
                }
                // Registering even a null LiveData replaces what slot 0 held, so LiveData from a
                // replaced view model no longer triggers rebinds here.
                updateLiveDataRegistration(0, ViewModelState);

                if (ViewModelState != null) {
                    // read ViewModel.getSeekDelta().getValue()
                    StateInt = ViewDataBinding.safeUnbox(ViewModelState.getValue());
                }
                // safeUnbox turns a null value into 0, so no sort radio matches. Example:
                // seekDelta 3 sets StateIs3 and checks radioOption4.
                StateIs3 = (StateInt) == (3);
                StateIs2 = (StateInt) == (2);
                StateIs4 = (StateInt) == (4);
                StateIs1 = (StateInt) == (1);
            }
            // read ViewModel.ascending
            if ((dirtyFlags & 0x1aL) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.getForward()
                    ViewModelAscending = ViewModel.getForward();
                }
                updateLiveDataRegistration(1, ViewModelAscending);

                if (ViewModelAscending != null) {
                    // read ViewModel.getForward().getValue()
                    AscendingActive = ViewDataBinding.safeUnbox(ViewModelAscending.getValue());
                }
                // A null forward value unboxes to false, so radioOption2 is the one checked by
                // default.
                AscendingDesc = !(AscendingActive);
            }
            // read ViewModel.count (seekTarget)
            if ((dirtyFlags & 0x1cL) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.getSeekTarget()
                    ViewModelCount = ViewModel.getSeekTarget();
                }
                updateLiveDataRegistration(2, ViewModelCount);

                if (ViewModelCount != null) {
                    // read ViewModel.getSeekTarget().getValue()
                    CountInt = ViewDataBinding.safeUnbox(ViewModelCount.getValue());
                }
                // Example: seekTarget 1 shows mSectionFourth only; 2 or 3 shows mSectionFifth
                // only; 0, null or any other value hides both.
                CountIs1 = (CountInt) == (1);
                CountIs2 = (CountInt) == (2);
                // 0x40: count is 2, 0x20: the count still has to be compared with 3
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (CountIs2) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            }
        }

        // This runs only when 0x20 was set, that is when the count is not 2. For example, a count
        // of 3 makes CountIs2Or3 true. The 0x20 and 0x40 bits are set only in the local copy.
        if ((dirtyFlags & 0x20L) != 0) {
            CountIs2Or3 = (CountInt) == (3);
        }

        // A count of 2 took the 0x40 branch and skipped the comparison above, so the flag is set
        // true here instead.
        if ((dirtyFlags & 0x1cL) != 0) {
            if (CountIs2) {
                CountIs2Or3 = true;
            }
        }

        // Wiring as traced through onItemClick: mSectionFirst sets forward true, mSectionThird
        // sets forward false, mSectionSixth sets seekDelta 1, mSectionSecond 2, mSectionFifth 3
        // and mSectionFourth 4; mTitleFirst calls completeStep and mTitleSecond calls seek.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mSectionFirst.setOnClickListener(ascendingClickListener);
            this.mTitleFirst.setOnClickListener(resetClickListener);
            this.mSectionSecond.setOnClickListener(sortType2ClickListener);
            this.mSectionThird.setOnClickListener(descendingClickListener);
            this.mSectionFourth.setOnClickListener(sortType4ClickListener);
            this.mTitleSecond.setOnClickListener(applyClickListener);
            this.mSectionFifth.setOnClickListener(sortType3ClickListener);
            this.mSectionSixth.setOnClickListener(sortType1ClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewExtensionKt.setVisible(this.mSectionFourth, CountIs1);
            ViewExtensionKt.setVisible(this.mSectionFifth, CountIs2Or3);
        }
        // AscendingDesc is the negation of AscendingActive, so exactly one of these two radios is
        // checked.
        if ((dirtyFlags & 0x1aL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.radioOption1, AscendingActive);
            CompoundButtonBindingAdapter.setChecked(this.radioOption2, AscendingDesc);
        }
        // At most one of the four is checked, and a seekDelta outside 1 to 4 leaves all of them
        // unchecked. Once the seekDelta LiveData holds 1, for example, radioOption3 is checked.
        if ((dirtyFlags & 0x19L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.radioOption3, StateIs1);
            CompoundButtonBindingAdapter.setChecked(this.radioOption4, StateIs3);
            CompoundButtonBindingAdapter.setChecked(this.radioOption5, StateIs2);
            CompoundButtonBindingAdapter.setChecked(this.radioOption6, StateIs4);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, View view) {
        // Each case changes the model only when a view model is set, so a tap before setViewModel
        // does nothing. The cases use the listener ids from the constructor, not seekDelta values:
        // id 2 sets 3 and id 3 sets 2.
        switch (sourceId) {
            case 6: {
                // viewModel
                FilterViewModel ViewModel = mViewModel;
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    ViewModel.setForward(false);
                }
                break;
            }
            case 2: {
                FilterViewModel ViewModel = mViewModel;
                boolean ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    ViewModel.setSeekDelta(3);
                }
                break;
            }
            case 3: {
                FilterViewModel ViewModel = mViewModel;
                boolean ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    ViewModel.setSeekDelta(2);
                }
                break;
            }
            case 4: {
                FilterViewModel ViewModel = mViewModel;
                boolean ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    ViewModel.setSeekDelta(4);
                }
                break;
            }
            case 7: {
                FilterViewModel ViewModel = mViewModel;
                boolean ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    ViewModel.completeStep();
                }
                break;
            }
            case 5: {
                FilterViewModel ViewModel = mViewModel;
                boolean ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    ViewModel.setForward(true);
                }
                break;
            }
            case 1: {
                FilterViewModel ViewModel = mViewModel;
                boolean ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    ViewModel.setSeekDelta(1);
                }
                break;
            }
            case 8: {
                FilterViewModel ViewModel = mViewModel;
                boolean ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    ViewModel.seek();
                }
                break;
            }
        }
    }
}
