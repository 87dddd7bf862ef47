/*
 * Abstract data-binding base for a row layout that keeps the LinearLayout and four TextView
 * references passed to its constructor, plus a view model field, and leaves setViewModel to a
 * subclass.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import qualitychooser.InfoRowViewModel;

public abstract class InfoRowBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public InfoRowViewModel mViewModel;

    public InfoRowBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container,
            TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText) {
        // _localFieldCount tells ViewDataBinding how many observable slots to reserve for LiveData
        // registrations made by a subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    public abstract void setViewModel(InfoRowViewModel viewmodelFactoryInfoRowViewModel);
}
