/*
 * Abstract base for a chooser row binding. It holds the root layout, the radio button, the title
 * text view and the bound ChooserItem, and it inflates the torrent_chooser_item layout into a
 * concrete binding. setItem is left to the subclass so that setting the item also marks it dirty
 * and schedules a rebind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import models.ChooserItem;
import com.gallavo.torrentplayer.player.R;

public abstract class ChooserItemBindingBase extends ViewDataBinding {
  public ChooserItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageThumb, ConstraintLayout root, RadioButton radioTorrent, TextView
      textSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.radioTorrent = radioTorrent;
    this.textSubtitle = textSubtitle;
  }

  public final ConstraintLayout root;

  public final RadioButton radioTorrent;

  public final TextView textSubtitle;

  /**
   * Assigned through setItem in the subclass and read there during executeBindings; null is
   * allowed.
   */
  public ChooserItem item;

  public abstract void setItem(ChooserItem item);

  public static ChooserItemBindingBase inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the process-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChooserItemBindingBase inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal returns a ViewDataBinding, which is cast to this base type. attachToRoot
    // decides whether the inflated tree is added to root.
    return (ChooserItemBindingBase)ViewDataBinding.inflateInternal(inflater, R.layout.torrent_chooser_item, root, attachToRoot, component);
  }
}
