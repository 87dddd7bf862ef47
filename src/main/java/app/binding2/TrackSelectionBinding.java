/*
 * Abstract data binding that exposes a custom track selection view and leaves it to a subclass to
 * say how a TrackSelectionViewModel is set and bound.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gallavo.torrentplayer.player.view.TrackSelectionCustomView;

import app.viewmodel.TrackSelectionViewModel;

public abstract class TrackSelectionBinding extends ViewDataBinding {

    public final TrackSelectionCustomView trackSelection;

    public TrackSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount, TrackSelectionCustomView trackSelection, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.trackSelection = trackSelection;
    }

    /**
     * Abstract, so every concrete binding must define how the model reaches the view.
     */
    public abstract void setModel(TrackSelectionViewModel model);

}
