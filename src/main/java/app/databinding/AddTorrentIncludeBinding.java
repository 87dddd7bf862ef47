/*
 * Base for the info page binding. It keeps the included info layout's binding and registers it as
 * contained. It also holds the AddTorrentViewModel field, which the subclass setter writes and
 * then passes on.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gallavo.torrentplayer.dashboard.addtorrent.AddTorrentViewModel;

/**
 * Binding of the add-torrent info page: the included info layout and the view model it is bound
 * to.
 */
public abstract class AddTorrentIncludeBinding extends ViewDataBinding {
    /**
     * The subclass constructor fills this from slot 1 of the bindings array, which mapBindings
     * built from the include.
     */
    public final AddTorrentBinding addTorrentInfo;
    /**
     * Stays null until setViewModel is called on the concrete binding.
     */
    public AddTorrentViewModel viewModel;

    public AddTorrentIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AddTorrentBinding addTorrentInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addTorrentInfo = addTorrentInfo;
        // The included binding follows this one's lifecycle owner and rebinds with it.
        setContainedBinding(this.addTorrentInfo);
    }

    /**
     * Implementations store the model and hand it on to the included layout.
     */
    public abstract void setViewModel(AddTorrentViewModel viewModel);
}
