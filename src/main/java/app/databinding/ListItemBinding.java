/*
 * Abstract base for a list item binding that carries a BannerAdsViewData in item and passes its
 * observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import dashboard.items.BannerAdsViewData;

public abstract class ListItemBinding extends ViewDataBinding {
  public BannerAdsViewData item;

  public ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
