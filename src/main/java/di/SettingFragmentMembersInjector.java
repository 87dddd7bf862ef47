/*
 * Writes the settings fragment's view-model factory as a plain field store.
 */
package di;

import androidx.lifecycle.ViewModelProvider;

import com.gallavo.torrentplayer.dashboard.setting.SettingFragment;

/**
 * Field setter used by DaggerSettingComponent; it overwrites any factory already on the fragment.
 */
public final class SettingFragmentMembersInjector {
  public static void injectFactory(SettingFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // No null check is made, so a null factory is stored as given.
    instance.viewModelFactory = viewModelFactory;
  }
}
