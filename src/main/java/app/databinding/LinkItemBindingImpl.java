/*
 * Binds one link row to a StreamViewData item, showing the item's link and formatted creation
 * time. Clicks are forwarded to an ItemActionListener together with the item and its position.
 * Tapping the row selects the item and tapping leadingIcon removes it; both clicks go through
 * onItemClick with different source ids. Only item changes rebind text, because position and state
 * are read when a click happens rather than pushed into views. The model, position, state and the
 * views it writes come from BadgeBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adapter.ItemActionListener;
import dashboard.callback.PositionClickListener;
import streamview.StreamViewData;

public class LinkItemBindingImpl extends BadgeBinding implements PositionClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // image_link has no binding tag, so it is found by id into slot 4; slots 0 to 3 are the
        // root and the tagged views.
        sViewsWithIds.put(com.gallavo.torrentplayer.dashboard.R.id.image_link, 4);
    }

    public final ConstraintLayout mboundView0;
    public final TextView mboundView3;


    public final View.OnClickListener mCallback15;

    public final View.OnClickListener mCallback14;

    /**
     * Bits: 1 item, 2 position, 4 state, 8 full rebind.
     */
    public long mDirtyFlags;


    public LinkItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public LinkItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.mDirtyFlags = -1L;
        this.leadingIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.labelView.setTag(null);
        this.setRootTag(root);
        // listeners
        this.mCallback15 = new PositionClickListener(this, 2);
        // Source id 2 is the leadingIcon click and id 1 the row click, matching the cases in
        // onItemClick.
        this.mCallback14 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg) {
        // Each case reads model, position and state at click time, so the latest values are used;
        // with no state listener the click is ignored.
        switch (sourceId) {
            case 1: {
                StreamViewData stateViewActionItem = this.model;
                Integer statePosition = this.position;
                ItemActionListener state = this.state;

                boolean stateJavaLangObjectNull = (state) != null;
                if (stateJavaLangObjectNull) {
                    state.onItemSelected(stateViewActionItem, statePosition);
                }
                break;
            }
            case 2: {
                StreamViewData stateDeleteViewActionItem = this.model;
                Integer statePosition = this.position;
                ItemActionListener state = this.state;

                boolean stateJavaLangObjectNull = (state) != null;
                if (stateJavaLangObjectNull) {
                    state.onItemRemoved(stateDeleteViewActionItem, statePosition);
                }
                break;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 8 replaces pending bits and falls inside both masks, 8 and 9, so the next
            // pass sets the listeners and the texts.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData is observed here because the field count is 0, so there is nothing to react
        // to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An id matching none of the three returns false, so the caller can tell the variable does
        // not belong to this layout.
        if (8257542 == variableId) {
            this.setItem((StreamViewData) variable);
        } else if (8257545 == variableId) {
            this.setPosition((Integer) variable);
        } else if (8257543 == variableId) {
            this.setState((ItemActionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(StreamViewData Item) {
        this.model = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(8257542);
        super.requestRebind();
    }

    public void setState(ItemActionListener State) {
        this.state = State;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(8257543);
        super.requestRebind();
    }

    public void setPosition(Integer Position) {
        this.position = Position;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(8257545);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        StreamViewData item = this.model;
        java.lang.String itemFormattedCreatedAt = null;
        java.lang.String itemGetLink = null;

        // Mask 9 covers item and full rebinds; a null item leaves both strings null, which empties
        // the two text views.
        if ((dirtyFlags & 9) != 0) {

            if (item != null) {
                // read item.formattedCreatedAt
                itemFormattedCreatedAt = item.getFormattedCreatedAt();
                // read item.link
                itemGetLink = item.getLink();
            }
        }
        // Example: setPosition alone leaves the flags at 2. Since 2 & 9 and 2 & 8 are both zero,
        // no view is touched, and the new position only matters on the next click.
        if ((dirtyFlags & 8) != 0) {

            this.leadingIcon.setOnClickListener(this.mCallback15);
            this.mboundView0.setOnClickListener(this.mCallback14);
        }
        if ((dirtyFlags & 9) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, itemFormattedCreatedAt);
            TextViewBindingAdapter.setText(this.labelView, itemGetLink);
        }
    }
}
