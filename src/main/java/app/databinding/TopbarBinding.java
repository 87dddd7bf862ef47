/*
 * Abstract base for the top bar layout. It holds ten view references handed in by a subclass,
 * declares setters for the showSearch, topbarType and viewModel variables, and inflates
 * R.layout.topbar_view. Both inflate calls return whatever binding inflateInternal builds for that
 * layout, cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.PlayerListener;
import com.gallavo.torrentplayer.dashboard.R;
import com.gallavo.torrentplayer.dashboard.common.view.CustomMediaRouteButton;
import com.gallavo.torrentplayer.dashboard.common.view.TopbarType;

public abstract class TopbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final CustomMediaRouteButton castButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView helpButton;

  @NonNull
  public final ImageView homeButton;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * A boxed Boolean, so it can be null as well as true or false.
   */
  public Boolean showSearch;

  public TopbarType topbarType;

  public PlayerListener viewModel;

  public TopbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, CustomMediaRouteButton castButton, ImageView closeButton,
      ImageView helpButton, ImageView homeButton, ImageView moreButton, ImageView refreshButton,
      ImageView searchButton, TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.castButton = castButton;
    this.closeButton = closeButton;
    this.helpButton = helpButton;
    this.homeButton = homeButton;
    this.moreButton = moreButton;
    this.refreshButton = refreshButton;
    this.searchButton = searchButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * Abstract: each subclass decides how the value is stored and whether it triggers a rebind.
   */
  public abstract void setShowSearch(@Nullable Boolean showSearch);

  public abstract void setTopbarType(@Nullable TopbarType topbarType);

  public abstract void setViewModel(@Nullable PlayerListener viewModel);

  @Nullable
  public PlayerListener getViewModel() {
    // Returns the field as last stored, which is null until something assigns it.
    return viewModel;
  }

  @NonNull
  public static TopbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only if the binding built for topbar_view is a TopbarBinding subclass;
    // otherwise it throws ClassCastException.
    return (TopbarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.topbar_view, root, attachToRoot, bindingComponent);
  }
}
