/*
 * Abstract base for the torrent row binding. It stores the two image views and the title and
 * subtitle views passed up by the subclass, plus the EpisodeViewData item and
 * EpisodeActionListener handler that the subclass setters assign and its onClick reads.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import episodes.EpisodeActionListener;
import viewdata.EpisodeViewData;

public abstract class TorrentItemBindingBase extends ViewDataBinding {
  public TorrentItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageLeft, ImageView imageRight, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public final ImageView imageLeft;

  public final ImageView imageRight;

  /**
   * Assigned by setHandler in the subclass; while it is null, taps do nothing.
   */
  public EpisodeActionListener handler;

  /**
   * Assigned by setItem in the subclass. A null item is still passed to the handler on a tap.
   */
  public EpisodeViewData item;

  public final TextView subtitleView;

  public final TextView titleView;
}
