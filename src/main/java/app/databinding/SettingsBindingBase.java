package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gallavo.torrentplayer.dashboard.common.view.TopbarView;

import ui.state.StateViewModel;

/**
* Base binding that holds the views and the presenter variable of the settings layout.
*/
public abstract class SettingsBindingBase extends ViewDataBinding {

  /**
   * The four rows are stored in the order first, fourth, second, third here, but the constructor
   * takes them first, second, third, fourth; match callers to the parameter order.
   */
  public final RelativeLayout firstRow;
  public final RelativeLayout fourthRow;
  public final RelativeLayout secondRow;
  public final RelativeLayout thirdRow;
  public final View divider;
  public final TopbarView topbar;
  public StateViewModel mPresenter;




  /**
  * Stores the bound views of the layout.
  *
  * @param dataBindingComponent the data binding component
  * @param root The view hierarchy root view
  * @param localFieldCount the local field count
  */
  public SettingsBindingBase(Object dataBindingComponent, View root, int localFieldCount
  , RelativeLayout firstRow, RelativeLayout secondRow, RelativeLayout thirdRow,
  RelativeLayout fourthRow, ImageView imageCast, ImageView imageGeneral, ImageView imageHelp,
  ImageView imageLang, ImageView imagePlayer, ImageView imageSetting, ImageView imageSubtitle,
  ImageView imageTheme, View divider, TopbarView topbar) {
    // Only the rows, divider and topbar are kept; the eight image views passed in are accepted but
    // not stored.
    super(dataBindingComponent, root, localFieldCount);
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.divider = divider;
    this.topbar = topbar;
  }

  /**
   * Subclasses must set mPresenter, mark the binding dirty and request a rebind.
   */
  public abstract void setPresenter(@Nullable StateViewModel presenter);

  @Nullable
  public StateViewModel getPresenter() {
    return mPresenter;
  }

}
