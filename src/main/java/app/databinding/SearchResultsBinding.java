/*
 * Holds the loading ProgressBar and results RecyclerView of the torrent search layout, together
 * with the TorrentListener presenter that concrete bindings receive through setPresenter.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gallavo.torrentplayer.dashboard.search.torrent.SearchTorrentFragment.TorrentListener;

public abstract class SearchResultsBinding extends ViewDataBinding {

    public final ProgressBar loadingBar;

    public final RecyclerView resultsList;

    public TorrentListener presenter;

    public SearchResultsBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar loadingBar, RecyclerView resultsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingBar = loadingBar;
        this.resultsList = resultsList;
    }

    public abstract void setPresenter(TorrentListener presenter);
}
