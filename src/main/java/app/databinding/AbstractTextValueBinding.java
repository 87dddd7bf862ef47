/*
 * Abstract data-binding base for a row with a left and a right icon, a title and a subtitle. It
 * carries an Integer value, a CardCallback holder and a FileViewData card as bound variables. The
 * constructor forwards the framework arguments and stores the four views in order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cards.CardCallback;
import dashboard.items.FileViewData;

public abstract class AbstractTextValueBinding extends ViewDataBinding {

    /**
     * Boxed, so it can be null when no value is bound.
     */
    public Integer value;
    public CardCallback holder;
    public FileViewData card;
    // views
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView titleText;
    public final TextView subtitleText;


    public AbstractTextValueBinding(java.lang.Object component, View root, int localFieldCount
        , ImageView leftIcon
        , ImageView rightIcon
        , TextView titleText
        , TextView subtitleText
        ) {
        super(component, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
