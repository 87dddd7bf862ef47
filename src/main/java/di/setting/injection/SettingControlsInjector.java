/*
 * Assigns a ViewModelProvider.Factory to a SettingControlsFragment's field; the value is stored
 * exactly as given, without a null check.
 */
package di.setting.injection;

import androidx.lifecycle.ViewModelProvider;

import com.gallavo.torrentplayer.dashboard.setting.player.controls.SettingControlsFragment;

public final class SettingControlsInjector {
  public static void injectViewModelFactory(SettingControlsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
