/*
 * Declares the abstract binding for a filter layout made of six LinearLayout sections and two
 * title TextViews, which the constructor keeps in final fields. It also holds a FilterViewModel
 * field that concrete subclasses handle through setViewModel. The base class sets nothing on its
 * views; all value binding belongs to the implementation.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import player.viewmodel.FilterViewModel;

public abstract class ListSectionBinding extends ViewDataBinding {
    public final LinearLayout mSectionFirst;
    public final TextView mTitleFirst;
    public final LinearLayout mSectionSecond;
    public final LinearLayout mSectionThird;
    public final LinearLayout mSectionFourth;
    public final TextView mTitleSecond;
    public final LinearLayout mSectionFifth;
    public final LinearLayout mSectionSixth;
    public FilterViewModel mViewModel;

    public ListSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout sectionFirst
        , TextView titleFirst
        , LinearLayout sectionSecond
        , LinearLayout sectionThird
        , LinearLayout sectionFourth
        , TextView titleSecond
        , LinearLayout sectionFifth
        , LinearLayout sectionSixth
        , TextView titleThird
    ) {
        // The local field count tells ViewDataBinding how many observable fields the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.mSectionFirst = sectionFirst;
        this.mTitleFirst = titleFirst;
        this.mSectionSecond = sectionSecond;
        this.mSectionThird = sectionThird;
        this.mSectionFourth = sectionFourth;
        this.mTitleSecond = titleSecond;
        this.mSectionFifth = sectionFifth;
        this.mSectionSixth = sectionSixth;
    }

    /**
     * Implementations decide which of the sections and titles follow the view model and when a
     * rebind is requested.
     */
    public abstract void setViewModel(FilterViewModel viewModel);

}
