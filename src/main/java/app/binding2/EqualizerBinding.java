/*
 * Abstract data binding for an equalizer screen. A concrete subclass maps the inflated layout and
 * passes the views to this constructor. The constructor hands the binding component, root and
 * local field count to ViewDataBinding, then keeps seven of the views in public fields. The class
 * declares no binding variables, so other code drives these views directly.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.db.chart.view.LineChartView;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.gallavo.torrentplayer.player.audio.equalizer.widget.AnalogController;

public abstract class EqualizerBinding extends ViewDataBinding {

    /**
     * Each field is assigned once in the constructor and never changes afterwards.
     */
    public final AnalogController controller3D;
    public final AnalogController controllerBass;
    public final TextView titleView;
    public final RelativeLayout layout;
    public final Spinner presetSpinner;
    public final SwitchCompat equalizerSwitch;
    public final LineChartView lineChart;

    /**
     * The views arrive already cast by the subclass. After the required super call, the body only
     * copies references and looks nothing up in the view tree.
     */
    public EqualizerBinding(Object bindingComponent, View root, int localFieldCount,
                               AnalogController controller3D, AnalogController controllerBass,
                               LinearLayout equalizerActionContainer, LinearLayout equalizerContainer,
                               TextView titleView, RelativeLayout layout, Spinner presetSpinner,
                               SwitchCompat equalizerSwitch, LineChartView lineChart,
                               VerticalSeekBar seekBar1, VerticalSeekBar seekBar2,
                               VerticalSeekBar seekBar3, VerticalSeekBar seekBar4,
                               VerticalSeekBar seekBar5, TextView textView1, TextView textView2,
                               TextView textView3, TextView textView4, TextView textView5) {
        super(bindingComponent, root, localFieldCount);
        this.controller3D = controller3D;
        this.controllerBass = controllerBass;
        this.titleView = titleView;
        this.layout = layout;
        this.presetSpinner = presetSpinner;
        this.equalizerSwitch = equalizerSwitch;
        this.lineChart = lineChart;
    }

}
