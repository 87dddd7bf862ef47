/*
 * Abstract data-binding base for the safe-box screen: it holds the title text, PIN input,
 * container layout and RecyclerView handed in by a concrete binding, plus a public viewModel
 * field, next to the abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.broooapps.otpedittext2.OtpEditText;
import com.gallavo.torrentplayer.dashboard.mybox.safebox.viewmodel.SafeBoxViewModel;

public abstract class SafeBoxBinding extends ViewDataBinding {

    public SafeBoxViewModel viewModel;
    public final TextView titleText;
    public final OtpEditText pinInput;
    public final LinearLayout container;
    public final RecyclerView recyclerView;

    public SafeBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             TextView titleText, OtpEditText pinInput, LinearLayout container, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.titleText = titleText;
        this.pinInput = pinInput;
        this.container = container;
        this.recyclerView = recyclerView;

    }

    /**
     * Concrete bindings implement this to accept the SafeBoxViewModel that the layout binds to.
     */
    public abstract void setViewModel(SafeBoxViewModel viewModel);
}
