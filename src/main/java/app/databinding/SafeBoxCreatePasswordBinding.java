/*
 * Declares the abstract binding for the safe-box create-password layout. The constructor stores an
 * image view, a title TextView and the OtpEditText password input for direct access, and
 * subclasses implement setViewModel for the SafeBoxCreatePasswordViewModel type.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.broooapps.otpedittext2.OtpEditText;
import com.gallavo.torrentplayer.dashboard.setting.safebox_password.viewmodel.SafeBoxCreatePasswordViewModel;

public abstract class SafeBoxCreatePasswordBinding extends ViewDataBinding {
    public final ImageView mImageView;
    public final TextView mTitleView;
    public final OtpEditText mPasswordInput;
    /**
     * Public and mutable; nothing in this class assigns it.
     */
    public SafeBoxCreatePasswordViewModel viewModel;

    public SafeBoxCreatePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , TextView titleView
        , OtpEditText passwordInput
        , TextView buttonCreate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mImageView = imageView;
        this.mTitleView = titleView;
        this.mPasswordInput = passwordInput;
    }

    public abstract void setViewModel(SafeBoxCreatePasswordViewModel viewModel);

}
