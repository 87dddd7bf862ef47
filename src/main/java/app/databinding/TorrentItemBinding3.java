/*
 * Binds one download entry, a DownloadTorrentInfoViewData plus a TorrentItem record, to a
 * fifteen-slot layout and sends its taps to a HomeItemCallback. Each setter stores its value, sets
 * a dirty bit under the object lock and requests a rebind. executeBindings takes and clears those
 * bits, then refreshes texts, visibility and progress when the download data changes, and reloads
 * the thumbnail when either the data or the record changes. Four click listeners share onItemClick
 * and are told apart by their source ids. The download, record and handler fields and most views
 * are declared in the AbstractDownloadItemBinding superclass chain.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

import app.dashboard.ViewBindingAdapters;
import dashboard.bindings.ViewHelpersKt;
import dashboard.callback.PositionClickListener;
import app.dashboard.home.DownloadTorrentInfoViewData;
import app.dashboard.home.HomeItemCallback;
import app.dashboard.home.ThumbnailLoader;
import app.binding.TorrentItem;

import com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt;
import com.gallavo.torrentplayer.dashboard.R;

public class TorrentItemBinding3 extends AbstractDownloadItemBinding implements PositionClickListener.ItemClickCallback {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Two views are located by resource id instead of by binding tag and land in slots 13 and 14 of
   * the bindings array. The constructor does not clear their tags.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_progress, 13);
    sViewsWithIds.put(R.id.layout_pause, 14);
  }

  /**
   * Bit 1 marks downloadItem, 2 the handler, 4 the TorrentItem record and 8 a full invalidation.
   * The -1 start is overwritten by invalidateAll in the constructor.
   */
  public long mDirtyFlags = -1L;
  public final ConstraintLayout itemRoot;
  public final TextView nameView;
  public final View.OnClickListener pauseClickListener;
  public final View.OnClickListener deleteClickListener;
  public final View.OnClickListener detailsClickListener;
  public final View.OnClickListener rootClickListener;

  public TorrentItemBinding3(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  public TorrentItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root and slot 3 the name view. The other thirteen slots go to the inherited
    // views, including slots 13 and 14 filled through sViewsWithIds.
    super(bindingComponent, root, 0, (ImageView) bindings[9], (ImageView) bindings[8], (ImageView) bindings[6], (ImageView) bindings[1], (FrameLayout) bindings[14], (ConstraintLayout) bindings[13], (ProgressBar) bindings[7], (TextView) bindings[10], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[12], (TextView) bindings[4], (TextView) bindings[11]);
    this.pauseIcon.setTag(null);
    this.resumeIcon.setTag(null);
    this.deleteIcon.setTag(null);
    this.actionsContainer.setTag(null);
    this.itemRoot = (ConstraintLayout) bindings[0];
    this.itemRoot.setTag(null);
    this.nameView = (TextView) bindings[3];
    this.nameView.setTag(null);
    this.progressBar.setTag(null);
    this.titleText.setTag(null);
    this.pathText.setTag(null);
    this.sizeText.setTag(null);
    this.speedText.setTag(null);
    this.statusText.setTag(null);
    this.percentText.setTag(null);
    this.setRootTag(root);
    // The source ids are 4 on the pause icon, 3 on the resume icon, 2 on the delete icon and 1 on
    // the name view. onItemClick switches on these ids.
    this.pauseClickListener = new PositionClickListener(this, 4);
    this.deleteClickListener = new PositionClickListener(this, 2);
    this.detailsClickListener = new PositionClickListener(this, 3);
    this.rootClickListener = new PositionClickListener(this, 1);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning 8 discards any other bits. Because 8 falls in both the 0x9 and 0xd masks, one
      // full pass attaches the listeners, redraws the texts and reloads the thumbnail.
      this.mDirtyFlags = 8L;
    }

    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }

    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Unrecognised ids return false, so the caller can tell this layout lacks that variable.
    if (8257542 == variableId) {
      this.setDownloadItem((DownloadTorrentInfoViewData) variable);
    } else if (8257543 == variableId) {
      this.setActionListener((HomeItemCallback) variable);
    } else if (8257537 == variableId) {
      this.setItem((TorrentItem) variable);
    } else {
      variableSet = false;
    }

    return variableSet;
  }

  public void setItem(TorrentItem item) {
    this.downloadRecord = item;
    synchronized(this) {
      // Bit 4 is only in the 0xd mask. A new record reloads the thumbnail but leaves the text
      // views as they were.
      this.mDirtyFlags |= 4L;
    }
    this.notifyPropertyChanged(8257537);
    super.requestRebind();
  }

  public void setDownloadItem(DownloadTorrentInfoViewData item) {
    this.downloadItem = item;
    synchronized(this) {
      this.mDirtyFlags |= 1L;
    }
    this.notifyPropertyChanged(8257542);
    super.requestRebind();
  }

  public void setActionListener(HomeItemCallback actionListener) {
    this.handler = actionListener;
    synchronized(this) {
      // Bit 2 is in neither mask, so a new handler triggers a pass that changes no view. The
      // handler is read only when a click arrives.
      this.mDirtyFlags |= 2L;
    }
    this.notifyPropertyChanged(8257543);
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
      dirtyFlags = this.mDirtyFlags;
      // Because the flags are cleared inside the lock, a setter called during this pass leaves a
      // new bit for the next rebind.
      this.mDirtyFlags = 0L;
    }
    DownloadTorrentInfoViewData item = this.downloadItem;
    TorrentItem downloadRecord = this.downloadRecord;
    String itemDurationText = null;
    // The 0xd mask covers downloadItem, the record and invalidation. For example, flags 4 give 4
    // here but 0 against the 9 mask.
    long dirtyFlagsAndDL = dirtyFlags & 0xdL;
    boolean notPaused;
    String peerText;
    String itemUploadSpeedText;
    String itemStatus;
    String itemProgressText;
    int itemProgress;
    String itemDownloadSpeedText;
    boolean itemIsPaused;
    boolean hasDurationText;

    // This is the same as testing the 9 mask alone, since 9 is a subset of 0xd. With only bit 4
    // set, the else branch runs, but its defaults are never applied because the view block below
    // is skipped too.
    if (dirtyFlagsAndDL != 0L && (dirtyFlags & 9L) != 0L) {
      int itemSeeders;
      if (item != null) {
        itemUploadSpeedText = item.getUploadSpeedText();
        itemSeeders = item.getSeedCount();
        itemStatus = item.getName();
        itemProgressText = item.getProgressText();
        itemProgress = item.getProgress();
        itemIsPaused = item.isPaused();
        itemDownloadSpeedText = item.getDownloadSpeedText();
        itemDurationText = item.getDurationText();
      } else {
        itemUploadSpeedText = null;
        itemStatus = null;
        itemProgressText = null;
        itemDownloadSpeedText = null;
        itemSeeders = 0;
        itemProgress = 0;
        itemIsPaused = false;
      }
      // The seed count gets a fixed suffix: 3 becomes "3 peer", and a null item gives "0 peer".
      peerText = itemSeeders + " peer";
      notPaused = !itemIsPaused;
      // A null duration counts as showable, and only an empty string hides the view. Null gives
      // true, "" gives false and any other text gives true.
      hasDurationText = !(itemDurationText != null ? itemDurationText.isEmpty() : false);
    } else {
      itemDownloadSpeedText = null;
      itemDurationText = null;
      itemProgressText = null;
      peerText = null;
      itemStatus = null;
      itemUploadSpeedText = null;
      itemIsPaused = false;
      itemProgress = 0;
      notPaused = false;
      hasDurationText = false;
    }

    // flag 0x8 is only set by invalidateAll, so the click listeners are attached once
    if ((dirtyFlags & 8L) != 0L) {
      this.pauseIcon.setOnClickListener(this.pauseClickListener);
      this.resumeIcon.setOnClickListener(this.detailsClickListener);
      this.deleteIcon.setOnClickListener(this.deleteClickListener);
      this.nameView.setOnClickListener(this.rootClickListener);
    }

    if ((dirtyFlags & 9L) != 0L) {
      // Exactly one of the pause and resume icons is visible. With a null item, itemIsPaused is
      // false, so the pause icon shows.
      ViewExtensionKt.setVisible(this.pauseIcon, notPaused);
      ViewExtensionKt.setVisible(this.resumeIcon, itemIsPaused);
      ViewHelpersKt.setProgressSafely(this.progressBar, itemProgress);
      ProgressBar bar = this.progressBar;
      // The adapter receives notPaused together with the regular and the yellow download
      // drawables. Both drawables are resolved from the progress bar's context on every pass
      // through this block.
      ViewBindingAdapters.progressDrawable(bar, notPaused, AppCompatResources.getDrawable(bar.getContext(), R.drawable.progress_download), AppCompatResources.getDrawable(this.progressBar.getContext(), R.drawable.progress_download_yellow));

      TextViewBindingAdapter.setText(this.titleText, itemDownloadSpeedText);
      TextViewBindingAdapter.setText(this.pathText, itemDurationText);
      ViewExtensionKt.setVisible(this.pathText, hasDurationText);
      TextViewBindingAdapter.setText(this.sizeText, itemProgressText);
      TextViewBindingAdapter.setText(this.speedText, peerText);
      TextViewBindingAdapter.setText(this.statusText, itemStatus);
      TextViewBindingAdapter.setText(this.percentText, itemUploadSpeedText);
    }

    if (dirtyFlagsAndDL != 0L) {
      // This call runs on record changes as well as item changes and receives both objects. Either
      // object may still be null if its setter has not run.
      ThumbnailLoader.loadThumbnail(this.actionsContainer, downloadRecord, item);
    }
  }

  @Override
  public final void onItemClick(int sourceId, View view) {
    boolean callbackNonNull;
    // Id 4 (pause icon) calls onItemDelete, 2 (delete icon) calls onItemLongClick with the tapped
    // view, 3 (resume icon) calls onItemRetry and 1 (name view) calls onItemSelected. Each case
    // reads downloadItem at click time and does nothing while the handler is null.
    switch(sourceId) {
      case 4: {
        DownloadTorrentInfoViewData torrentInfo = this.downloadItem;
        HomeItemCallback callback = this.handler;

        callbackNonNull = (callback != null);
        if (callbackNonNull) {
          callback.onItemDelete(torrentInfo);
        }
        break;
      }

      case 2: {
        DownloadTorrentInfoViewData torrentInfo = this.downloadItem;
        HomeItemCallback callback = this.handler;

        callbackNonNull = (callback != null);
        if (callbackNonNull) {
          callback.onItemLongClick(torrentInfo, view);
        }
        break;
      }

      case 3: {
        DownloadTorrentInfoViewData torrentInfo = this.downloadItem;
        HomeItemCallback callback = this.handler;

        callbackNonNull = (callback != null);
        if (callbackNonNull) {
          callback.onItemRetry(torrentInfo);
        }
        break;
      }

      case 1: {
        DownloadTorrentInfoViewData torrentInfo = this.downloadItem;
        HomeItemCallback callback = this.handler;

        callbackNonNull = (callback != null);
        if (callbackNonNull) {
          callback.onItemSelected(torrentInfo);
        }
      }
      break;
    }
  }
}
