/*
 * Abstract base holding nine views of a player controls layout, handed in by a subclass, plus
 * public handler, model and viewModel fields that nothing in this class assigns or observes.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.binding.TorrentItem;
import app.dashboard.home.DownloadNormalViewData;
import app.dashboard.home.HomeItemCallback;

public abstract class PlayerControlsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView repeatIcon;

  @NonNull
  public final ImageView shuffleIcon;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * These three fields start null and are neither read nor watched here.
   */
  public HomeItemCallback handler;

  public TorrentItem model;

  public DownloadNormalViewData viewModel;

  public PlayerControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, ImageView repeatIcon, ImageView shuffleIcon, ImageView nextIcon,
      FrameLayout container, ProgressBar progressBar, TextView subtitleText, TextView timeText,
      TextView titleText) {
    // Passes the observed-field count up, then stores each view argument as given, in the
    // parameter order a subclass must follow.
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.repeatIcon = repeatIcon;
    this.shuffleIcon = shuffleIcon;
    this.nextIcon = nextIcon;
    this.container = container;
    this.progressBar = progressBar;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.titleText = titleText;
  }
}
