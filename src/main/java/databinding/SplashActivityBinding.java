/*
 * Abstract binding for the splash_activity layout; DataBindingUtil picks the concrete subclass
 * when the layout is inflated.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallavo.torrentplayer.R;

/**
 * Binding of the splash_activity layout; it binds no variable.
 */
public abstract class SplashActivityBinding extends ViewDataBinding {
  /**
   * Protected, so only subclasses call it; the arguments pass unchanged to ViewDataBinding.
   */
  protected SplashActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Returns the binding DataBindingUtil finds for this layout id; with attachToRoot true, the
    // layout is also added to root.
    return DataBindingUtil.inflate(inflater, R.layout.splash_activity, root, attachToRoot);
  }
}
