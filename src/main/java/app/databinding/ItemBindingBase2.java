package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dashboard.home2.DashboardListener;
import dashboard.items.FolderViewData;

/**
* Base binding that holds the label view and the variables of an item layout.
*/
public abstract class ItemBindingBase2 extends ViewDataBinding {

  public final TextView label;
  /**
   * These three variables are set by subclasses and start as null.
   */
  public FolderViewData torrentItem;
  public DashboardListener itemPresenter;
  public Integer itemPosition;




  /**
  * Stores the bound views of the layout.
  *
  * @param dataBindingComponent the data binding component
  * @param root The view hierarchy root view
  * @param localFieldCount the local field count
  */
  public ItemBindingBase2(Object dataBindingComponent, View root, int localFieldCount
  , ImageView image, TextView label) {
    // The image view parameter is accepted but not stored, so only the label is reachable from
    // here.
    super(dataBindingComponent, root, localFieldCount);
    this.label = label;
  }

}
