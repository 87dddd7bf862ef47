/*
 * Holds the player settings screen's five views, which the subclass constructor passes in once and
 * which stay in final fields. It also holds the SettingPlayerViewModel that setViewModel stores
 * for the fragment to read back through getViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gallavo.torrentplayer.dashboard.common.view.ToolbarView;
import com.gallavo.torrentplayer.dashboard.setting.player.viewmodel.SettingPlayerViewModel;
import com.jaredrummler.materialspinner.MaterialSpinner;

/**
 * Base binding of the player settings screen (setting_player_fragment): the toolbar, the default
 * quality spinner and the row that opens the controls settings.
 */
public abstract class SettingPlayerBinding extends ViewDataBinding {
  /**
   * container is the clickable controls row; the subclass maps it from the button_player_controls
   * id.
   */
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final MaterialSpinner qualitySpinner;
  @NonNull
  public final TextView textPlayerControls;
  @NonNull
  public final TextView textQuality;
  @NonNull
  public final ToolbarView toolbar;

  /**
   * Null until setViewModel is called.
   */
  @Nullable
  public SettingPlayerViewModel mViewModel;

  public SettingPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, MaterialSpinner qualitySpinner, TextView textPlayerControls,
      TextView textQuality, ToolbarView toolbar) {
    // The subclass passes 0 here, because this layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.qualitySpinner = qualitySpinner;
    this.textPlayerControls = textPlayerControls;
    this.textQuality = textQuality;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable SettingPlayerViewModel viewModel);

  @Nullable
  public SettingPlayerViewModel getViewModel() {
    return mViewModel;
  }
}
