/*
 * Abstract binding for a movie or episode card. It keeps the poster, backdrop, title and subtitle
 * views passed in by a subclass constructor, plus mutable item and state fields of types
 * EpisodeViewData and EpisodeActionListener that start out null.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import episodes.EpisodeActionListener;
import viewdata.EpisodeViewData;

public abstract class MovieItemBaseBinding extends ViewDataBinding {
    public EpisodeViewData item;
    public final ImageView posterImage;
    public final ImageView backdropImage;
    public EpisodeActionListener state;
    public final TextView titleText;
    public final TextView subtitleText;

    public MovieItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView posterImage2, ImageView backdropImage2, TextView titleText2, TextView subtitleText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.posterImage = posterImage2;
        this.backdropImage = backdropImage2;
        this.titleText = titleText2;
        this.subtitleText = subtitleText2;
    }
}
