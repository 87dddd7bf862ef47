/*
 * Sets the fragment's view-model factory by assigning its field directly, which works only because
 * that field is not private. The private constructor means the class is used only through its
 * static method.
 */
package addsubtitle;

import androidx.lifecycle.ViewModelProvider;

import com.gallavo.torrentplayer.player.subtitle.addsubtitle.SubtitleAddFragment;

/**
 * Members injector of SubtitleAddFragment: writes its view-model factory.
 */
public final class SubtitleAddFragmentInjector {
  private SubtitleAddFragmentInjector() {
  }

  public static void setFactory(SubtitleAddFragment instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
