package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import videoinfo.VideoInfoViewModel;

/**
* Base binding that holds the views and the presenter variable of the file info layout.
*/
public abstract class FileInfoBindingBase extends ViewDataBinding {

  /**
   * Only close, date, location and title views are kept; the three title views passed in are
   * dropped.
   */
  public final TextView closeButton;
  public final TextView dateValue;
  public final TextView locationValue;
  public final TextView titleText;
  public VideoInfoViewModel mPresenter;




  /**
  * Stores the bound views of the layout.
  *
  * @param dataBindingComponent the data binding component
  * @param root The view hierarchy root view
  * @param localFieldCount the local field count
  */
  public FileInfoBindingBase(Object dataBindingComponent, View root, int localFieldCount
  , TextView closeButton, TextView dateValue, TextView dateTitle, TextView locationValue
  , TextView locationTitle, TextView sizeTitle, TextView titleText) {
    // Subclasses add their own fields for views not stored here, such as the size value.
    super(dataBindingComponent, root, localFieldCount);
    this.closeButton = closeButton;
    this.dateValue = dateValue;
    this.locationValue = locationValue;
    this.titleText = titleText;
  }

  /**
   * Implementations store the presenter and schedule a rebind; a null presenter clears the bound
   * texts.
   */
  public abstract void setPresenter(@Nullable VideoInfoViewModel presenter);

}
