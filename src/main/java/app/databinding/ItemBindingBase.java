/*
 * Abstract data-binding base for a list item layout: it keeps two final view references, the
 * item's ConstraintLayout and title TextView, plus three public, reassignable binding variables
 * (view data, position and listener) that subclasses set and read while binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dashboard.home2.DashboardListener;
import dashboard.items.FolderViewData;

public abstract class ItemBindingBase extends ViewDataBinding {

  public FolderViewData viewModel;
  public Integer position;
  public DashboardListener listener;

  public final ConstraintLayout layoutItem;
  public final TextView textTitle;

  public ItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, ConstraintLayout layoutItem, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutItem = layoutItem;
    this.textTitle = textTitle;
  }
}
