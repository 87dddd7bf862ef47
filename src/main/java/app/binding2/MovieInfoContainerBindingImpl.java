/*
 * Binds a container layout that includes a vertical and a horizontal movie-info layout and picks
 * between them from a Boolean LiveData on MovieDetailsViewModel. setItem stores the view model and
 * marks it dirty. executeBindings then reads isVerticalLayout, observes it under local field 0,
 * passes opposite visibility flags to the two included roots, hands the view model to both
 * children and flushes their bindings. Dirty bits are 1 for a LiveData change, 2 for a new item
 * and 4 for invalidateAll, and each change to them is made while holding this instance's lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt;
import com.gallavo.torrentplayer.player.R;

import viewmodel.factory.MovieDetailsViewModel;

public class MovieInfoContainerBindingImpl extends SingleItemBindingBase {

    /**
     * Root slot 0 holds two included layouts whose bindings fill bindings[1] and bindings[2]; no
     * plain views need ids, so VIEWS_WITH_IDS stays null.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(3);
    public static final SparseIntArray VIEWS_WITH_IDS = null;
    public final ConstraintLayout rootLayout;
    public final MovieInfoVerticalBinding verticalInfo;
    public final MovieInfoHorizontalBinding horizontalInfo;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with bit 4.
     */
    public long dirtyFlags = -1L;

    static {
        INCLUDES.setIncludes(0, new String[]{"movie_info_vertical_layout", "movie_info_horizontal_layout"},
                new int[]{1, 2},
                new int[]{R.layout.movie_info_vertical_layout, R.layout.movie_info_horizontal_layout});
    }

    public MovieInfoContainerBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a three-slot array with the root layout and the two included child
        // bindings.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    public MovieInfoContainerBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1);
        this.verticalInfo = (MovieInfoVerticalBinding) bindings[1];
        // Registers the child as contained in this binding, so a rebind request from the child
        // goes through this binding.
        setContainedBinding(this.verticalInfo);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.horizontalInfo = (MovieInfoHorizontalBinding) bindings[2];
        setContainedBinding(this.horizontalInfo);
        setRootTag(view);
        // Runs last so that both children exist when it invalidates them as well as this binding.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the LiveData registered in executeBindings, is observed; any other
        // id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeLoading((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only this one variable id is accepted; any other id returns false so the caller knows
        // nothing was set.
        if (8192004 == variableId) {
            setItem((MovieDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(MovieDetailsViewModel Item) {
        this.item = Item;
        synchronized (this) {
            // Bit 2 drives both the visibility update and the hand-off of the view model to the
            // two children.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(8192004);
        super.requestRebind();
    }

    /**
     * fieldId 0 means the LiveData value itself changed; returning true makes the framework
     * schedule executeBindings.
     */
    public final boolean onChangeLoading(androidx.lifecycle.LiveData<Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during the pass sets
            // new bits for the next pass instead of being lost.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MovieDetailsViewModel movieDetailsViewModel = this.item;
        // 7 covers all three bits, so any change re-evaluates the layout choice.
        long dirtyFlagsFinal = 7 & dirtyFlags2;
        boolean visibleBoolean = false;
        boolean visibleBoolean1 = false;
        if (dirtyFlagsFinal != 0) {
            LiveData<Boolean> Loading = null;
            if (movieDetailsViewModel != null) {
                Loading = movieDetailsViewModel.isVerticalLayout();
            }
            // Re-registering on every pass moves the observer to the current item's LiveData, or
            // drops it when the item or its LiveData is null.
            updateLiveDataRegistration(0, Loading);
            // safeUnbox turns null into false: with no item, visibleBoolean1 is false and
            // visibleBoolean true, so the vertical root gets false and the horizontal root gets
            // true.
            visibleBoolean1 = ViewDataBinding.safeUnbox(Loading != null ? Loading.getValue() : null);
            visibleBoolean = ViewDataBinding.safeUnbox(!visibleBoolean1);
        }
        // Only one of the two included layouts is shown at a time
        if (dirtyFlagsFinal != 0) {
            ViewExtensionKt.setVisible(this.verticalInfo.getRoot(), visibleBoolean1);
            ViewExtensionKt.setVisible(this.horizontalInfo.getRoot(), visibleBoolean);
        }
        // Mask 6 is a new item or invalidateAll; a LiveData-only change leaves the children's view
        // model as it is.
        if ((dirtyFlags2 & 6) != 0) {
            this.verticalInfo.setViewModel(movieDetailsViewModel);
            this.horizontalInfo.setViewModel(movieDetailsViewModel);
        }
        // Flushing the children here applies the view model they were just given within this same
        // pass.
        ViewDataBinding.executeBindingsOn(this.verticalInfo);
        ViewDataBinding.executeBindingsOn(this.horizontalInfo);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work is reported if this binding or either child has dirty bits, with this
        // binding checked first under its lock.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.verticalInfo.hasPendingBindings()) {
            return true;
        }
        if (this.horizontalInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces earlier bits with bit 4, which every mask in
            // executeBindings includes.
            this.dirtyFlags = 4L;
        }
        this.verticalInfo.invalidateAll();
        this.horizontalInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Children get the same owner so their LiveData observers follow the same lifecycle as
        // this binding's.
        this.verticalInfo.setLifecycleOwner(lifecycleOwner);
        this.horizontalInfo.setLifecycleOwner(lifecycleOwner);
    }
}
