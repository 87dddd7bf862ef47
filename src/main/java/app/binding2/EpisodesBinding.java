/*
 * Abstract binding for an episodes screen that holds a poster image, two lists, a season spinner
 * and an EpisodesViewModel slot. A subclass supplies the views from its inflated layout and
 * implements setViewModel to store the model and schedule a rebind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.materialspinner.MaterialSpinner;

import episodes.EpisodesViewModel;

public abstract class EpisodesBinding extends ViewDataBinding {
    public final RecyclerView episodesList;
    public final ImageView posterImage;
    public final RecyclerView seasonList;
    public final MaterialSpinner seasonSpinner;
    /**
     * Mutable, and null until the subclass's setViewModel assigns it.
     */
    public EpisodesViewModel viewModel;

    public abstract void setViewModel(EpisodesViewModel episodesViewModel);

    public EpisodesBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView posterImage2, RecyclerView episodesList2, RecyclerView seasonList2, MaterialSpinner seasonSpinner2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.posterImage = posterImage2;
        this.episodesList = episodesList2;
        this.seasonList = seasonList2;
        this.seasonSpinner = seasonSpinner2;
    }
}
