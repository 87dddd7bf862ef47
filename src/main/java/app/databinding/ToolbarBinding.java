/*
 * Abstract base that takes four views from its subclass but keeps only the ToolbarView as a field,
 * passing the observed-field count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.gallavo.torrentplayer.dashboard.common.view.ToolbarView;

public abstract class ToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarView toolbar;

  public ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, TextView subtitleText, TextView titleText, ToolbarView toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}
