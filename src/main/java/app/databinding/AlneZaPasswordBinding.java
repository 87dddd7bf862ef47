/*
 * Abstract base holding the change-password dialog's seven views and its AlneZaPasswordViewModel.
 * The subclass passes the views in, and its setViewModel assigns the model.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.broooapps.otpedittext2.OtpEditText;
import com.gallavo.torrentplayer.dashboard.setting.safebox_change_password.viewmodel.AlneZaPasswordViewModel;

/**
 * Base binding for the change-password dialog (safe_box_change_password_fragment): the current
 * password goes in confirmInput, the new one in passwordInput; titleText is the change button and
 * descriptionText the close button.
 */
public abstract class AlneZaPasswordBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView descriptionText;
    public final OtpEditText passwordInput;
    public final OtpEditText confirmInput;
    public final TextView newPasswordLabel;
    public final TextView oldPasswordLabel;
    public final TextView headerText;

    /**
     * The constructor never sets this, so it is null until something assigns it.
     */
    public AlneZaPasswordViewModel viewModel;

    /**
     * Each parameter goes to a field with a different name, so follow the assignments rather than
     * the names.
     */
    public AlneZaPasswordBinding(Object bindingComponent, View root, int localFieldCount
            , TextView buttonChange
            , TextView buttonClose
            , OtpEditText inputNewPassword
            , OtpEditText inputOldPassword
            , TextView textNew
            , TextView textOld
            , TextView textTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = buttonChange;
        this.descriptionText = buttonClose;
        this.passwordInput = inputNewPassword;
        this.confirmInput = inputOldPassword;
        // The labels come from textNew and textOld, and headerText holds textTitle.
        this.newPasswordLabel = textNew;
        this.oldPasswordLabel = textOld;
        this.headerText = textTitle;
    }

    public abstract void setViewModel(AlneZaPasswordViewModel viewModel);
}
