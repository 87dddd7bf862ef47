/*
 * Base binding for a rename dialog that keeps the title image and text, action text, name input,
 * separator and cancel text as final fields. It also holds a HomeRenameViewModel variable that
 * subclasses set through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gallavo.torrentplayer.dashboard.home.rename.HomeRenameViewModel;

public abstract class RenameDialogBinding extends ViewDataBinding {

    public final ImageView titleImage;
    public final TextView titleText;
    public final TextView actionText;
    public final EditText nameInput;
    public final View separator;
    public final TextView cancelText;

    public HomeRenameViewModel viewModel;

    public RenameDialogBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView titleImage
            , TextView titleText
            , TextView actionText
            , EditText nameInput
            , View separator
            , TextView cancelText
            , TextView titleText2
    ) {
        // localFieldCount is passed straight to ViewDataBinding as the number of observable slots.
        super(bindingComponent, root, localFieldCount);
        this.titleImage = titleImage;
        this.titleText = titleText;
        this.actionText = actionText;
        this.nameInput = nameInput;
        this.separator = separator;
        this.cancelText = cancelText;
    }

    public abstract void setViewModel(HomeRenameViewModel viewModel);
}
