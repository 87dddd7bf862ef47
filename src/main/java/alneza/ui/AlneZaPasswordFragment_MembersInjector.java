/*
 * Static helper that sets AlneZaPasswordFragment's view-model factory by assigning its field
 * directly; the private constructor prevents instances of the helper.
 */
package alneza.ui;

import androidx.lifecycle.ViewModelProvider;

import com.gallavo.torrentplayer.dashboard.setting.safebox_change_password.AlneZaPasswordFragment;

/**
 * Writes the injected members of AlneZaPasswordFragment.
 */
public final class AlneZaPasswordFragment_MembersInjector {
  private AlneZaPasswordFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(AlneZaPasswordFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
