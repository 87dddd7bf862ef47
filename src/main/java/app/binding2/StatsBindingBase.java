/*
 * Abstract base for the stats panel binding. It keeps the action button and the
 * TorrentInfoViewModel, and leaves setStats to the subclass so that setting the model also marks
 * it dirty.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import app.torrentinfo.TorrentInfoViewModel;

public abstract class StatsBindingBase extends ViewDataBinding {
  public StatsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionButton, TextView textDownload, TextView textDownloaded, TextView textPeer,
      TextView textUpload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }

  public final TextView actionButton;

  /**
   * Read by the subclass on every bind and on every tap. When it is null, taps do nothing and the
   * four LiveData registrations are dropped.
   */
  public TorrentInfoViewModel stats;

  public abstract void setStats(TorrentInfoViewModel stats);
}
