/*
 * Abstract binding for a row made of a LinearLayout container and a RadioButton, with a nullable
 * SubtitleViewData item that subclasses such as DateRadioBinding set through their own setter and
 * read when they bind the row.
 */
package app.binding2;

public abstract class RadioOptionBinding extends androidx.databinding.ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout container;
    @androidx.annotation.NonNull
    public final android.widget.RadioButton radioButton;
    // variables
    @androidx.annotation.Nullable
    public app.data.mapper.SubtitleViewData item;

    public RadioOptionBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
            , android.widget.LinearLayout container
            , android.widget.RadioButton radioButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.radioButton = radioButton;
    }
}
