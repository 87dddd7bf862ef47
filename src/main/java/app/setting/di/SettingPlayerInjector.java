/*
 * Writes the given view-model factory into the setting player fragment's viewModelFactory field
 * and sets nothing else.
 */
package app.setting.di;

import androidx.lifecycle.ViewModelProvider;

import com.gallavo.torrentplayer.dashboard.setting.player.SettingPlayerFragment;

public final class SettingPlayerInjector {
    public static void injectViewModelFactory(SettingPlayerFragment settingPlayerFragment, ViewModelProvider.Factory factory) {
        settingPlayerFragment.viewModelFactory = factory;
    }
}
