/*
 * Abstract binding base that holds a MovieDetailsViewModel item and leaves setItem, including any
 * dirty marking, to the concrete subclass.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import viewmodel.factory.MovieDetailsViewModel;

public abstract class SingleItemBindingBase extends ViewDataBinding {
  public SingleItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public MovieDetailsViewModel item;

  public abstract void setItem(MovieDetailsViewModel item);
}
