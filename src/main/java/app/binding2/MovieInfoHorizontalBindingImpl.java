/*
 * Fills the horizontal movie-info layout from a MovieDetailsViewModel. executeBindings reads the
 * model's viewData and toggle-text LiveData, loads the poster, formats the rating line from a
 * string resource and writes the text views. onFieldChange sets dirty bit 1 for a viewData change
 * and bit 2 for a toggle-text change, setViewModel sets bit 4 and invalidateAll sets bit 8, and
 * each section of executeBindings runs only when its mask matches. Three ClickHandler instances
 * send clicks from the play icon, the overview text and the toggle text back into onClick, which
 * calls the view model.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.databinding.adapters.TextViewBindingAdapter;

import at.blogc.android.views.ExpandableTextView;

import com.gallavo.torrentplayer.player.R;

import app.bindings.callback.ClickHandler;
import dashboard.bindings.GlideUtilsKt;
import viewdata.MovieViewData;
import viewmodel.factory.MovieDetailsViewModel;

public class MovieInfoHorizontalBindingImpl extends MovieInfoHorizontalBinding implements ClickHandler.ClickActionListener {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * The four title views carry no bound values, so they are found by id and placed in slots 10
     * to 13.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    public final ImageView playIcon;
    public final View.OnClickListener viewClickListener;
    public final View.OnClickListener toggleClickListener;
    public final View.OnClickListener actionClickListener;
    /**
     * All bits set at first, but the constructor's invalidateAll replaces this with 8 before the
     * first pass.
     */
    public long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS.put(R.id.text_overview_title, 10);
        VIEWS_WITH_IDS.put(R.id.text_cast_title, 11);
        VIEWS_WITH_IDS.put(R.id.text_production_title, 12);
        VIEWS_WITH_IDS.put(R.id.text_country_title, 13);
    }

    public MovieInfoHorizontalBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The 14 slots are 0 for the root, 1 to 9 for the bound views and 10 to 13 for the title
        // views from VIEWS_WITH_IDS.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, INCLUDES, VIEWS_WITH_IDS));
    }

    public MovieInfoHorizontalBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each slot is cast to the view type the base constructor expects; a layout with another
        // view type in a slot fails here with ClassCastException.
        super(bindingComponent, view, 2, (ImageView) bindings[1], (ExpandableTextView) bindings[5], (TextView) bindings[11], (TextView) bindings[8], (TextView) bindings[13], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[10], (TextView) bindings[7], (TextView) bindings[12], (TextView) bindings[2]);
        // The binding tags were only needed for mapBindings to find these views, so they are
        // cleared once mapping is done.
        this.posterImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playIcon = (ImageView) bindings[9];
        this.playIcon.setTag(null);
        this.overviewText.setTag(null);
        this.castText.setTag(null);
        this.imdbText.setTag(null);
        this.toggleText.setTag(null);
        this.runtimeText.setTag(null);
        this.ratingText.setTag(null);
        this.taglineText.setTag(null);
        setRootTag(view);
        // Each handler forwards its id to onClick, so the ids here decide which case a
        // click runs.
        this.toggleClickListener = new ClickHandler(this, 2);
        this.actionClickListener = new ClickHandler(this, 3);
        this.viewClickListener = new ClickHandler(this, 1);
        // The listeners must exist before this call, because the pass it requests attaches them
        // under bit 8.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the viewData LiveData and slot 1 the toggle-text LiveData, matching the
        // updateLiveDataRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeViewData((androidx.lifecycle.LiveData<MovieViewData>) object, fieldId);
            case 1:
                return onChangeTitle((androidx.lifecycle.LiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8192004 == variableId) {
            setViewModel((MovieDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(MovieDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 4 is in masks 13 and 14, so a new model refreshes both the view data and the
            // toggle text, but the listeners are not reattached.
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(8192004);
        super.requestRebind();
    }

    public final boolean onChangeViewData(androidx.lifecycle.LiveData<MovieViewData> ViewData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 1, which is registered to getToggleText, and sets bit 2 so that only the
     * toggle-text section reruns.
     */
    public final boolean onChangeTitle(androidx.lifecycle.LiveData<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    // Listener ids 1 and 2 toggle the expandable text, 3 runs the action
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1:
                // A null view model makes every case a no-op. Case 1 is wired to overviewText, so
                // the clicked view passed on is overviewText itself.
                MovieDetailsViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.toggleOverview(callbackArg_0);
                    return;
                }
                return;
            case 2:
                // Case 2 comes from toggleText, so overviewText is passed explicitly instead of
                // the clicked view.
                MovieDetailsViewModel viewModel2 = this.mViewModel;
                if (viewModel2 != null) {
                    viewModel2.toggleOverview(this.overviewText);
                    return;
                }
                return;
            case 3:
                // Case 3 is the play icon's listener.
                MovieDetailsViewModel viewModel3 = this.mViewModel;
                if (viewModel3 != null) {
                    viewModel3.onActionClick();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            // Copying and zeroing under the lock means a change that arrives during the pass sets
            // fresh bits for a later pass.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Stays 0.0 when the model, its LiveData or the value is null, so the formatted line then
        // gets 0.0 with a null year and null genres.
        double viewDataImdbVal = 0.0;
        MovieDetailsViewModel viewModel = this.mViewModel;
        String imdbMeasurePrefix;
        String toggleToggleText;
        String viewDataTitle;
        String viewDataActors;
        String viewDataPoster;
        String viewDataCountries;
        String viewDataOverview;
        String productionViewDataProductionsViewData;
        // 15 matches any of the four bits; with none set, every local is null and every update
        // block below is skipped.
        if ((15 & dirtyFlags2) != 0) {
            if ((dirtyFlags2 & 13) != 0) {
                LiveData<MovieViewData> viewData = null;
                MovieViewData viewDataViewData = null;
                if (viewModel != null) {
                    viewData = viewModel.getViewData();
                }
                // Re-registering slot 0 on each pass that reads viewData keeps the observer on the
                // current model's LiveData, and unregisters it when there is none.
                updateLiveDataRegistration(0, viewData);
                if (viewData != null) {
                    viewDataViewData = viewData.getValue();
                }
                String viewDataGenres;
                String viewDataYearViewData;
                if (viewDataViewData != null) {
                    viewDataTitle = viewDataViewData.getTitle();
                    viewDataActors = viewDataViewData.getActors();
                    viewDataPoster = viewDataViewData.getPoster();
                    viewDataCountries = viewDataViewData.getCountries();
                    viewDataImdbVal = viewDataViewData.getImdbRating();
                    viewDataGenres = viewDataViewData.getGenres();
                    productionViewDataProductionsViewData = viewDataViewData.getProductions();
                    viewDataYearViewData = viewDataViewData.getYear();
                    viewDataOverview = viewDataViewData.getOverview();
                } else {
                    viewDataTitle = null;
                    viewDataActors = null;
                    viewDataPoster = null;
                    viewDataCountries = null;
                    viewDataGenres = null;
                    productionViewDataProductionsViewData = null;
                    viewDataYearViewData = null;
                    viewDataOverview = null;
                }
                // The string is built even when viewData has no value, using the fallbacks above
                // as format arguments.
                imdbMeasurePrefix = this.imdbText.getResources().getString(R.string.movie_imdb, new Object[]{Double.valueOf(viewDataImdbVal), viewDataYearViewData, viewDataGenres});
            } else {
                imdbMeasurePrefix = null;
                viewDataTitle = null;
                viewDataActors = null;
                viewDataPoster = null;
                viewDataCountries = null;
                viewDataOverview = null;
                productionViewDataProductionsViewData = null;
            }
            // Mask 14 is a toggle-text change, a new model or a full rebind; a viewData-only
            // change (bit 1) skips this read.
            if ((dirtyFlags2 & 14) != 0) {
                LiveData<String> toggle = null;
                if (viewModel != null) {
                    toggle = viewModel.getToggleText();
                }
                updateLiveDataRegistration(1, toggle);
                if (toggle != null) {
                    toggleToggleText = toggle.getValue();
                } else {
                    toggleToggleText = null;
                }
            } else {
                toggleToggleText = null;
            }
        } else {
            imdbMeasurePrefix = null;
            toggleToggleText = null;
            viewDataTitle = null;
            viewDataActors = null;
            viewDataPoster = null;
            viewDataCountries = null;
            viewDataOverview = null;
            productionViewDataProductionsViewData = null;
        }
        // Mask 13 writes the poster and the six view-data text views; each gets null when there is
        // no current value.
        if ((13 & dirtyFlags2) != 0) {
            // Only the poster string varies between calls; every other argument is null, false or
            // 0.0f.
            GlideUtilsKt.loadImageStyled(this.posterImage, viewDataPoster, null, null, null, false, false, 0.0f);
            TextViewBindingAdapter.setText(this.overviewText, viewDataActors);
            TextViewBindingAdapter.setText(this.castText, viewDataCountries);
            TextViewBindingAdapter.setText(this.imdbText, imdbMeasurePrefix);
            TextViewBindingAdapter.setText(this.runtimeText, viewDataOverview);
            TextViewBindingAdapter.setText(this.ratingText, productionViewDataProductionsViewData);
            TextViewBindingAdapter.setText(this.taglineText, viewDataTitle);
        }
        // Listeners are attached only on a full rebind; they are final fields, so one attachment
        // serves for the life of the binding.
        if ((8 & dirtyFlags2) != 0) {
            this.playIcon.setOnClickListener(this.actionClickListener);
            this.overviewText.setOnClickListener(this.viewClickListener);
            this.toggleText.setOnClickListener(this.toggleClickListener);
        }
        if ((dirtyFlags2 & 14) != 0) {
            // A viewData-only change never reaches this write, so the current toggle label is
            // kept.
            TextViewBindingAdapter.setText(this.toggleText, toggleToggleText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // No included layouts here, so the dirty bits alone decide.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops any other bits, but 8 is in every mask, so the next pass redoes
            // everything.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }
}
