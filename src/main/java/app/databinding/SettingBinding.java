/*
 * Holds the subtitle settings screen's views and the SettingsViewModel that the subclass's
 * setViewModel stores. The subclass constructor passes each view in once, and the fragment reaches
 * them through these final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.settings.viewmodel.SettingsViewModel;

import com.gallavo.torrentplayer.dashboard.common.view.ToolbarView;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Base binding of the subtitle settings screen (setting_subtitle_fragment): the preview text, the
 * size and position seek bars, the font and alignment spinners, the two colour swatches, the two
 * style check boxes, and the reset and save buttons, bound to one SettingsViewModel.
 */
public abstract class SettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final CheckBox checkBox1;
  @NonNull
  public final CheckBox checkBox2;
  @NonNull
  public final IndicatorSeekBar seekBar;
  @NonNull
  public final IndicatorSeekBar seekBarPosition;
  @NonNull
  public final MaterialSpinner spinnerAlignment;
  @NonNull
  public final MaterialSpinner spinnerFont;
  @NonNull
  public final TextView textA;
  @NonNull
  public final TextView textAa;
  @NonNull
  public final TextView textPosition;
  @NonNull
  public final TextView valueText;
  @NonNull
  public final TextView textSize;
  @NonNull
  public final ToolbarView toolbar;
  @NonNull
  public final ImageView icon1;
  @NonNull
  public final ImageView icon2;

  /**
   * Null until the subclass's setViewModel runs, and read back through getViewModel.
   */
  @Nullable
  public SettingsViewModel mViewModel;

  public SettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, CheckBox checkBox1, CheckBox checkBox2,
      IndicatorSeekBar seekBar, IndicatorSeekBar seekBarPosition, MaterialSpinner spinnerAlignment,
      MaterialSpinner spinnerFont, TextView textA, TextView textAa, TextView textPosition,
      TextView valueText, TextView textSize, ToolbarView toolbar, ImageView icon1,
      ImageView icon2) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    // Each parameter goes into the field of the same name, so a subclass that passes views in a
    // different order wires them to the wrong fields.
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.seekBar = seekBar;
    this.seekBarPosition = seekBarPosition;
    this.spinnerAlignment = spinnerAlignment;
    this.spinnerFont = spinnerFont;
    this.textA = textA;
    this.textAa = textAa;
    this.textPosition = textPosition;
    this.valueText = valueText;
    this.textSize = textSize;
    this.toolbar = toolbar;
    this.icon1 = icon1;
    this.icon2 = icon2;
  }

  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  @Nullable
  public SettingsViewModel getViewModel() {
    // Returns the stored model directly, without first running any pending binding pass.
    return mViewModel;
  }
}
