/*
 * Abstract data-binding base for a guide screen built from three texts, thirteen Material
 * checkboxes and an IndicatorSeekBar, driven by one MyBoxListViewModel variable. Concrete
 * subclasses find the views, pass them to the constructor and implement setSettings, which is the
 * only setter this base declares.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.warkiz.widget.IndicatorSeekBar;
import dashboard.mybox.MyBoxListViewModel;

public abstract class AbstractGuideCheckBinding extends ViewDataBinding {

    /**
     * Public field with no initializer, so it stays null until something assigns it.
     */
    public MyBoxListViewModel settings;
    // views
    public final TextView firstText;
    public final TextView secondText;
    public final MaterialCheckBox checkBox1;
    public final MaterialCheckBox checkBox2;
    public final MaterialCheckBox checkBox3;
    public final MaterialCheckBox checkBox4;
    public final MaterialCheckBox checkBox5;
    public final MaterialCheckBox checkBox6;
    public final MaterialCheckBox checkBox7;
    public final MaterialCheckBox checkBox8;
    public final MaterialCheckBox checkBox9;
    public final MaterialCheckBox checkBox10;
    public final MaterialCheckBox checkBox11;
    public final MaterialCheckBox checkBox12;
    public final MaterialCheckBox checkBox13;
    public final TextView thirdText;
    public final IndicatorSeekBar seekBar;


    /**
     * Parameter order differs from field order: the guideline comes before seekBar, and seekBar
     * comes before thirdText. Callers must follow this list rather than the field declarations
     * above.
     */
    public AbstractGuideCheckBinding(java.lang.Object component, View root, int localFieldCount
        , TextView firstText
        , TextView secondText
        , MaterialCheckBox checkBox1
        , MaterialCheckBox checkBox2
        , MaterialCheckBox checkBox3
        , MaterialCheckBox checkBox4
        , MaterialCheckBox checkBox5
        , MaterialCheckBox checkBox6
        , MaterialCheckBox checkBox7
        , MaterialCheckBox checkBox8
        , MaterialCheckBox checkBox9
        , MaterialCheckBox checkBox10
        , MaterialCheckBox checkBox11
        , MaterialCheckBox checkBox12
        , MaterialCheckBox checkBox13
        , Guideline guideline
        , IndicatorSeekBar seekBar
        , TextView thirdText
        ) {
        super(component, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.checkBox4 = checkBox4;
        this.checkBox5 = checkBox5;
        this.checkBox6 = checkBox6;
        this.checkBox7 = checkBox7;
        this.checkBox8 = checkBox8;
        this.checkBox9 = checkBox9;
        this.checkBox10 = checkBox10;
        this.checkBox11 = checkBox11;
        this.checkBox12 = checkBox12;
        this.checkBox13 = checkBox13;
        this.seekBar = seekBar;
        this.thirdText = thirdText;
    }

    /**
     * Concrete bindings implement this to store the variable. Because the field is public,
     * assigning it directly bypasses whatever the setter adds.
     */
    public abstract void setSettings(MyBoxListViewModel settings);
}
