/*
 * Abstract data binding for a list screen. It keeps a title, a subtitle, a RecyclerView and an
 * empty-state view, plus a search view model field that stays null until something assigns it.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.search.SearchViewModel2;

public abstract class ListBinding extends ViewDataBinding {

    public final TextView titleView;
    public final TextView subtitleView;
    public final RecyclerView recyclerView;
    public final AppCompatTextView emptyView;

    /**
     * Public and not final, so its value is whatever was last assigned.
     */
    public SearchViewModel2 viewModel;

    public ListBinding(Object bindingComponent, View root, int localFieldCount,
                          TextView titleView, TextView subtitleView, RecyclerView recyclerView,
                          AppCompatTextView emptyView, TextView statusView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    /**
     * Abstract, so each concrete binding decides how a new view model is stored and when views
     * refresh.
     */
    public abstract void setViewModel(SearchViewModel2 viewModel);

}
