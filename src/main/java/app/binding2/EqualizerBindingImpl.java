/*
 * Concrete equalizer binding with no variables and no observed fields. The constructor maps the
 * view tree into a 19-slot array using the id table and casts each slot into the base constructor.
 * It then links the root to this binding and marks it dirty. Because nothing is bound,
 * executeBindings only clears the dirty flag, so a rebind changes no view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallavo.torrentplayer.player.R;

public class EqualizerBindingImpl extends EqualizerBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is not listed here
     * and is cast as the root RelativeLayout. For example, R.id.seekBar3 goes to slot 11, which
     * the constructor passes as the third seek bar.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.equalizer_action_container, 1);
        viewsWithIds.put(R.id.equalizer_fragment_title, 2);
        viewsWithIds.put(R.id.equalizer_switch, 3);
        viewsWithIds.put(R.id.equalizer_preset_spinner, 4);
        viewsWithIds.put(R.id.lineChart, 5);
        viewsWithIds.put(R.id.equalizerContainer, 6);
        viewsWithIds.put(R.id.seekBar1, 7);
        viewsWithIds.put(R.id.textView1, 8);
        viewsWithIds.put(R.id.seekBar2, 9);
        viewsWithIds.put(R.id.textView2, 10);
        viewsWithIds.put(R.id.seekBar3, 11);
        viewsWithIds.put(R.id.textView3, 12);
        viewsWithIds.put(R.id.seekBar4, 13);
        viewsWithIds.put(R.id.textView4, 14);
        viewsWithIds.put(R.id.seekBar5, 15);
        viewsWithIds.put(R.id.textView5, 16);
        viewsWithIds.put(R.id.controllerBass, 17);
        viewsWithIds.put(R.id.controller3D, 18);
    }

    /**
     * Starts at -1, with every bit set, until invalidateAll in the constructor replaces it with 1.
     * Any nonzero value means a rebind is pending.
     */
    public long dirtyFlags = -1;

    public EqualizerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 19 is the slot count, one more than the highest index in viewsWithIds (18), so slots 0
        // to 18 exist.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includes, viewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the flag, and hasPendingBindings then
            // reports false.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The bit is set under the lock before requesting the rebind, so the pass that follows
            // sees it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int itemFieldId) {
        // The local field count is 0, so no field change can ever ask for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public EqualizerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match viewsWithIds. Slots 18 and 17 are the two controllers, 1 and 6 the
        // linear layouts, and 0 the root layout. The odd slots 7 to 15 are the seek bars and the
        // even slots 8 to 16 their text views.
        super(bindingComponent, root, 0
                , (com.gallavo.torrentplayer.player.audio.equalizer.widget.AnalogController) bindings[18]
                , (com.gallavo.torrentplayer.player.audio.equalizer.widget.AnalogController) bindings[17]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.Spinner) bindings[4]
                , (androidx.appcompat.widget.SwitchCompat) bindings[3]
                , (com.db.chart.view.LineChartView) bindings[5]
                , (com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar) bindings[7]
                , (com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar) bindings[9]
                , (com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar) bindings[11]
                , (com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar) bindings[13]
                , (com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar) bindings[15]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[16]
        );
        // Clears the layout's tag, then setRootTag links this binding to the root view.
        // invalidateAll runs last to schedule the first pass.
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
