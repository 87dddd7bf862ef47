/*
 * Writes the given ViewModel factory into the fragment's viewModelFactory field. It must run
 * before the fragment reads that field, which keeps its earlier value until then.
 */
package app.subtitle.di;

import androidx.lifecycle.ViewModelProvider;

import com.gallavo.torrentplayer.dashboard.setting.subtitle.SettingSubtitleFragment;

public final class SubtitleFragmentInjector {

    public static void setFactory(SettingSubtitleFragment settingSubtitleFragment, ViewModelProvider.Factory factory) {
        settingSubtitleFragment.viewModelFactory = factory;
    }
}
