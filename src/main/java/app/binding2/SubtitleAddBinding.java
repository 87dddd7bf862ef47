/*
 * Abstract data binding for a form that adds a subtitle by path. The subclass maps the layout and
 * passes the views to this constructor. SubtitleAddBindingImpl implements setViewModel by storing
 * the model and scheduling a rebind. The public fields expose the browse, confirm and choose-file
 * controls, the path input and a content view.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gallavo.torrentplayer.player.subtitle.addsubtitle.viewmodel.SubtitleAddViewModel;

public abstract class SubtitleAddBinding extends ViewDataBinding {

    public final ImageView browseButton;
    public final TextView confirmButton;
    public final TextView chooseFileButton;
    public final EditText pathInput;
    public final View contentView;

    // property binding
    public SubtitleAddViewModel viewModel;

    /**
     * The underscored parameters go straight to ViewDataBinding, and the view fields are assigned
     * once.
     */
    public SubtitleAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView browseButton, TextView confirmButton, TextView chooseFileButton,
                                 EditText pathInput, View contentView, TextView exampleText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.browseButton = browseButton;
        this.confirmButton = confirmButton;
        this.chooseFileButton = chooseFileButton;
        this.pathInput = pathInput;
        this.contentView = contentView;
    }

    /**
     * In SubtitleAddBindingImpl this stores the model and sets dirty bit 0x2, so the next pass
     * re-reads the link text.
     */
    public abstract void setViewModel(SubtitleAddViewModel viewModel);

}
