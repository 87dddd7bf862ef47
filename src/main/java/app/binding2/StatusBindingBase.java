/*
 * Abstract base holding the season header's root layout, its two text views, the bound
 * SeasonViewData and a SeasonClickListener. The concrete binding supplies the views through this
 * constructor and assigns the two variables through its setters.
 */
package app.binding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import viewdata.SeasonViewData;

public abstract class StatusBindingBase extends ViewDataBinding {
  public StatusBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                           RelativeLayout root, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public final RelativeLayout root;

  /**
   * Assigned by setState in the subclass, which also marks it dirty; null is allowed.
   */
  public SeasonViewData state;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * Assigned by setSeasonClickListener, which sets no dirty bit.
   */
  public SeasonViewData.SeasonClickListener seasonClickListener;
}
