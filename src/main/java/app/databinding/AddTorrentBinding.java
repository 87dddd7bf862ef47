/*
 * Keeps final references to the views of a form with a text input, checkboxes and option layouts,
 * plus the AddTorrentViewModel attached to it. Subclasses hand the views over through the
 * constructor and decide in setViewModel how the model's values reach those views.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gallavo.torrentplayer.dashboard.addtorrent.AddTorrentViewModel;

public abstract class AddTorrentBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView sizeText;
    public final ImageButton removeButton;
    public final TextView freeSpaceView;
    public final TextView progressText;
    public final CheckBox selectCheckBox;
    public final LinearLayout optionsLayout;
    public final TextInputLayout inputLayout;
    public final LinearLayout rowLayout;
    public final LinearLayout detailsLayout;
    public final LinearLayout footerLayout;
    public final TextInputEditText inputEditText;
    public final TextView nameText;
    public final CheckBox autoStartCheckBox;
    public final TextView pathText;
    public final CheckBox sequentialCheckBox;
    public final TextView errorText;
    /**
     * Not assigned by the constructor, so it is null until something stores a model in it.
     */
    public AddTorrentViewModel viewModel;

    // infoText and hintText are accepted but not kept as fields
    public AddTorrentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, TextView subtitleText, TextView sizeText, ImageButton removeButton,
            TextView statusText, TextView progressText, TextView infoText, TextView hintText,
            CheckBox selectCheckBox,
            LinearLayout optionsLayout, TextInputLayout inputLayout, LinearLayout rowLayout,
            LinearLayout detailsLayout, LinearLayout footerLayout,
            TextInputEditText inputEditText, TextView nameText, CheckBox autoStartCheckBox,
            TextView pathText, CheckBox sequentialCheckBox, TextView errorText) {
        // The base class receives the binding component, root view and count of observed local
        // fields; the view arguments are stored only after this call.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.sizeText = sizeText;
        this.removeButton = removeButton;
        // The statusText argument is the one kept, under the name freeSpaceView.
        this.freeSpaceView = statusText;
        this.progressText = progressText;
        this.selectCheckBox = selectCheckBox;
        this.optionsLayout = optionsLayout;
        this.inputLayout = inputLayout;
        this.rowLayout = rowLayout;
        this.detailsLayout = detailsLayout;
        this.footerLayout = footerLayout;
        this.inputEditText = inputEditText;
        this.nameText = nameText;
        this.autoStartCheckBox = autoStartCheckBox;
        this.pathText = pathText;
        this.sequentialCheckBox = sequentialCheckBox;
        this.errorText = errorText;
    }

    /**
     * A concrete subclass must store the model and push its values into the views; the view fields
     * themselves are final and never change after construction.
     */
    public abstract void setViewModel(AddTorrentViewModel viewModel);

}
