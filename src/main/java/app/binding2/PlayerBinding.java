/*
 * Abstract binding for the player layout that keeps the root ConstraintLayout and a FrameLayout
 * container as final fields, with a PlayerViewModel field that the subclass's setViewModel fills.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.gallavo.torrentplayer.player.viewmodel.PlayerViewModel;

public abstract class PlayerBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final FrameLayout playerContainer;
    public PlayerViewModel mViewModel;

    /**
     * PlayerBindingImpl passes slot 0 as the root, slot 3 as the progress bar and slot 2 as the
     * container, in this parameter order.
     */
    public PlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, ProgressBar loading, FrameLayout playerContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.playerContainer = playerContainer;
    }

    public abstract void setViewModel(PlayerViewModel viewmodelPlayerViewModel);
}
