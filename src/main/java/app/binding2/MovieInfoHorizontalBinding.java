/*
 * Abstract binding for the horizontal movie-info layout. It keeps the poster ImageView, an
 * ExpandableTextView and six TextViews as final fields, plus the MovieDetailsViewModel that the
 * subclass's setViewModel records. The subclass builds it by passing views from its mapped
 * bindings array in the constructor's parameter order.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import at.blogc.android.views.ExpandableTextView;

import viewmodel.factory.MovieDetailsViewModel;

public abstract class MovieInfoHorizontalBinding extends ViewDataBinding {
    public final ImageView posterImage;
    public final ExpandableTextView overviewText;
    public final TextView castText;
    public final TextView imdbText;
    public final TextView toggleText;
    public final TextView runtimeText;
    public final TextView ratingText;
    public final TextView taglineText;
    public MovieDetailsViewModel mViewModel;

    /**
     * The subclass passes its bindings-array slots in exactly this parameter order, so reordering
     * parameters here must be matched in its super call.
     */
    public MovieInfoHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView posterImage, ExpandableTextView overviewText, TextView castTitle, TextView castText,
            TextView countryTitle, TextView imdbText, TextView toggleText, TextView runtimeText,
            TextView overviewTitle, TextView ratingText, TextView productionTitle, TextView taglineText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.posterImage = posterImage;
        this.overviewText = overviewText;
        this.castText = castText;
        this.imdbText = imdbText;
        this.toggleText = toggleText;
        this.runtimeText = runtimeText;
        this.ratingText = ratingText;
        this.taglineText = taglineText;
    }

    /**
     * MovieInfoHorizontalBindingImpl implements this by storing the model, setting dirty bit 4 and
     * requesting a rebind; the container binding calls it with the same model it gives the
     * vertical binding.
     */
    public abstract void setViewModel(MovieDetailsViewModel viewmodelFactoryMovieDetailsViewModel);
}
