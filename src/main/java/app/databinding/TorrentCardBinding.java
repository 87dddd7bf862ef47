/*
 * Binds one FileViewData card to a seven-view layout and routes its clicks to a CardCallback. Each
 * setter stores its variable, sets a dirty bit under the object lock and requests a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose inputs
 * changed. Click listeners carry fixed source ids, so onItemClick and onItemLongClick can tell the
 * tapped view apart and pass the current card and position to the callback. The card, callback and
 * position fields and the icon and text views are not declared here and come from the
 * AbstractTextValueBinding superclass chain.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

import dashboard.bindings.GlideUtilsKt;
import dashboard.callback.PositionClickListener;
import dashboard.callback.PositionLongClickListener;
import cards.CardCallback;
import dashboard.items.FileViewData;

import com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt;
import com.gallavo.torrentplayer.dashboard.R;

public class TorrentCardBinding extends AbstractTextValueBinding implements PositionLongClickListener.ItemLongClickCallback, PositionClickListener.ItemClickCallback {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = null;

  /**
   * Bit 0x1 marks card, 0x2 position, 0x4 callback and 0x8 a full invalidation. The -1 start value
   * is replaced, not merged, by the invalidateAll call at the end of the constructor.
   */
  public long mDirtyFlags = -1L;
  public final ConstraintLayout cardRoot;
  public final ImageView thumbnailView;
  public final FrameLayout badgeLayout;
  public final View.OnLongClickListener longClickListener;
  public final View.OnClickListener clickListener;
  public final View.OnClickListener actionClickListener;

  public TorrentCardBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings returns a seven-slot array, indexes 0 to 6, which the next constructor unpacks
    // by position.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public TorrentCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 6, 1, 3 and 5 go to the inherited icon and text views. Every captured tagged view then
    // has its tag cleared.
    super(bindingComponent, root, 0, (ImageView) bindings[6], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[5]);
    this.leftIcon.setTag(null);
    this.rightIcon.setTag(null);
    this.cardRoot = (ConstraintLayout) bindings[0];
    this.cardRoot.setTag(null);
    this.thumbnailView = (ImageView) bindings[2];
    this.thumbnailView.setTag(null);
    this.badgeLayout = (FrameLayout) bindings[4];
    this.badgeLayout.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.setRootTag(root);
    // The source ids tell the shared callbacks which listener fired: 2 is a long press on the
    // root, 3 a click on the left icon and 1 a click on the root.
    this.longClickListener = new PositionLongClickListener(this, 2);
    this.clickListener = new PositionClickListener(this, 3);
    this.actionClickListener = new PositionClickListener(this, 1);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, so earlier bits are dropped. 0x8 alone still drives both the
      // listener branch and the view-update branch, because 0x8 lies inside the 0x9 mask.
      this.mDirtyFlags = 0x8L;
    }
    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (this.mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Each known id routes to its own setter. An unknown id returns false, so the caller knows
    // this layout has no such variable.
    if (8257542 == variableId) {
      this.setCard((FileViewData) variable);
    } else if (8257545 == variableId) {
      this.setPosition((Integer) variable);
    } else if (8257543 == variableId) {
      this.setCallback((CardCallback) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setCard(FileViewData card) {
    this.card = card;
    synchronized(this) {
      // Setting the bit under the lock pairs with executeBindings, which reads and clears the
      // flags under the same lock. notifyPropertyChanged reuses the variable id from setVariable.
      this.mDirtyFlags |= 0x1L;
    }
    this.notifyPropertyChanged(8257542);
    super.requestRebind();
  }

  public void setCallback(CardCallback holder) {
    this.holder = holder;
    synchronized(this) {
      this.mDirtyFlags |= 0x4L;
    }
    this.notifyPropertyChanged(8257543);
    super.requestRebind();
  }

  public void setPosition(Integer value) {
    this.value = value;
    synchronized(this) {
      // Bit 0x2 lies outside the 0x9 mask, so a new position redraws nothing. The position is only
      // read from the field when a click arrives.
      this.mDirtyFlags |= 0x2L;
    }
    this.notifyPropertyChanged(8257545);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The flags are copied and then zeroed. A setter that runs during this pass sets a fresh bit
      // and triggers another rebind, so its change is not lost.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }

    FileViewData card = this.card;
    boolean canShowThumbnail = false;
    String duration = null;
    // Only card (0x1) or full invalidation (0x8) leads to view updates. For example, flags 0x6
    // from callback and position changes give 0 here, and every view update below is skipped.
    long dirtyFlagsAndDL = dirtyFlags & 0x9L;
    boolean canShowBadge;
    String title;
    String cardPath;

    // With a null card, every derived value stays null or false, so the views are cleared instead
    // of keeping old content.
    if (dirtyFlagsAndDL != 0 && card != null) {
      cardPath = card.getPath();
      canShowThumbnail = card.isFavorite();
      canShowBadge = card.isPinned();
      title = card.getTitle();
      duration = card.getDuration();
    } else {
      title = null;
      cardPath = null;
      canShowBadge = false;
    }

    // flag 0x8 is only set by invalidateAll, so the listeners are attached once
    if ((dirtyFlags & 0x8L) != 0) {
      leftIcon.setOnClickListener(this.clickListener);
      cardRoot.setOnClickListener(this.actionClickListener);
      cardRoot.setOnLongClickListener(this.longClickListener);
    }

    if (dirtyFlagsAndDL != 0) {
      ImageView view = this.rightIcon;
      // Loads the card path into the right icon, using the gray rounded placeholder resolved from
      // that view's context.
      GlideUtilsKt.loadImageStyled(view, cardPath, AppCompatResources.getDrawable(view.getContext(), R.drawable.round_placeholder_gray), null, null, false, true, 5F);

      ViewExtensionKt.setVisible(this.thumbnailView, canShowThumbnail);
      ViewExtensionKt.setVisible(this.badgeLayout, canShowBadge);
      TextViewBindingAdapter.setText(this.titleText, duration);
      TextViewBindingAdapter.setText(this.subtitleText, title);
    }
  }

  @Override
  public final boolean onItemLongClick(int sourceId, View view) {

    FileViewData card = this.card;
    Integer position = this.value;
    CardCallback callback = this.holder;

    // The sourceId is not checked because only one long-click listener exists. Position is
    // unboxed, so it must have been set before a long press reaches a non-null callback. Without a
    // callback, the method returns false.
    boolean callbackNonNull = (callback != null);

    if (callbackNonNull) {
      return callback.onCardLongClick(card, position.intValue());
    }

    return false;
  }

  @Override
  public final void onItemClick(int sourceId, View view) {
    boolean callbackNonNull;

    // Id 1 (root) calls onCardClick with the clicked view, and id 3 (left icon) calls
    // onCardMenuClick. Any other id does nothing. Card and position are read at click time, so
    // they reflect the latest setters even before a rebind.
    switch (sourceId) {
      case 1: {

        FileViewData card = this.card;
        Integer position = this.value;
        CardCallback callback = this.holder;

        callbackNonNull = (callback != null);
        if (callbackNonNull) {
          callback.onCardClick(card, position, view);
        }

        break;
      }

      case 3: {

        FileViewData card = this.card;
        Integer position = this.value;
        CardCallback callback = this.holder;
        callbackNonNull = (callback != null);

        if (callbackNonNull) {
          callback.onCardMenuClick(card, position);
        }

        break;
      }
    }
  }
}
