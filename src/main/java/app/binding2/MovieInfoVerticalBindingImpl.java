/*
 * Fills the vertical movie-info layout from a MovieDetailsViewModel, much as the horizontal
 * binding does. It also shows or hides two LinearLayouts according to whether the current view
 * data has productions and countries. Dirty bits mean the same here: 1 for a viewData change, 2
 * for a toggle-text change, 4 for a new model and 8 for a full rebind. executeBindings reads the
 * two LiveData under local slots 0 and 1, and three ClickHandler listeners route clicks back into
 * onClick.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.databinding.adapters.TextViewBindingAdapter;

import at.blogc.android.views.ExpandableTextView;

import com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt;
import com.gallavo.torrentplayer.player.R;

import app.bindings.callback.ClickHandler;
import dashboard.bindings.GlideUtilsKt;
import viewdata.MovieViewData;
import viewmodel.factory.MovieDetailsViewModel;

public class MovieInfoVerticalBindingImpl extends MovieInfoVerticalBinding implements ClickHandler.ClickActionListener {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Title views have no bound values, so they are found by id and placed in slots 12 to 15.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    public final ImageView playIcon;
    public final View.OnClickListener viewClickListener;
    public final View.OnClickListener toggleClickListener;
    public final View.OnClickListener actionClickListener;
    public final LinearLayout leftContainer;
    public final LinearLayout rightContainer;
    /**
     * Every bit is set at first; the constructor's invalidateAll replaces this with 8.
     */
    public long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS.put(R.id.text_overview_title, 12);
        VIEWS_WITH_IDS.put(R.id.text_cast_title, 13);
        VIEWS_WITH_IDS.put(R.id.text_production_title, 14);
        VIEWS_WITH_IDS.put(R.id.text_country_title, 15);
    }

    public MovieInfoVerticalBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The 16 slots are 0 for the root, 1 to 11 for the bound views and the two containers (7
        // and 9), and 12 to 15 for the title views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, INCLUDES, VIEWS_WITH_IDS));
    }

    public MovieInfoVerticalBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot numbers differ from the horizontal binding's (for example the cast text is slot 10,
        // not 8), because this layout has two extra containers.
        super(bindingComponent, view, 2, (ImageView) bindings[1], (ExpandableTextView) bindings[5], (TextView) bindings[13], (TextView) bindings[10], (TextView) bindings[15], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[12], (TextView) bindings[8], (TextView) bindings[14], (TextView) bindings[2]);
        this.posterImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playIcon = (ImageView) bindings[11];
        this.playIcon.setTag(null);
        // leftContainer and rightContainer exist only in this layout and are driven by
        // hasProductions and hasCountries in executeBindings.
        this.leftContainer = (LinearLayout) bindings[7];
        this.leftContainer.setTag(null);
        this.rightContainer = (LinearLayout) bindings[9];
        this.rightContainer.setTag(null);
        this.overviewText.setTag(null);
        this.castText.setTag(null);
        this.imdbText.setTag(null);
        this.toggleText.setTag(null);
        this.runtimeText.setTag(null);
        this.ratingText.setTag(null);
        this.taglineText.setTag(null);
        setRootTag(view);
        // The ClickHandler ids choose the onClick case, and they are paired with different
        // fields than in the horizontal binding.
        this.viewClickListener = new ClickHandler(this, 3);
        this.toggleClickListener = new ClickHandler(this, 1);
        this.actionClickListener = new ClickHandler(this, 2);
        // The listeners are built first because the pass this call requests attaches them under
        // bit 8.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the viewData LiveData and slot 1 the toggle-text LiveData, as registered in
        // executeBindings.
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
            // Bit 4 falls in masks 13 and 14, so view data, container visibility and toggle text
            // all refresh, but the listeners do not.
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
     * Handles slot 1, registered to getToggleText, and sets bit 2 so that only the toggle-text
     * section reruns.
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
                // Case 1 is toggleClickListener, attached to overviewText, so the clicked view
                // passed here is overviewText; a null model ignores the click in every case.
                MovieDetailsViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.toggleOverview(callbackArg_0);
                    return;
                }
                return;
            case 2:
                // Case 2 is actionClickListener on toggleText, which toggles overviewText instead
                // of the clicked view.
                MovieDetailsViewModel viewModel2 = this.mViewModel;
                if (viewModel2 != null) {
                    viewModel2.toggleOverview(this.overviewText);
                    return;
                }
                return;
            case 3:
                // Case 3 is viewClickListener on the play icon.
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
            // Copying and zeroing under the lock keeps a change made during the pass for the next
            // pass.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MovieDetailsViewModel viewModel = this.mViewModel;
        String imdbMeasurePrefix;
        boolean leftVisible;
        boolean rightVisible;
        String toggleToggleText;
        String viewDataTitle;
        String viewDataActors;
        String viewDataPoster;
        String viewDataCountries;
        String viewDataOverview;
        String productionViewDataProductionsViewData;
        // With no bits set, every local is false or null and every update block below is skipped.
        if ((15 & dirtyFlags2) != 0) {
            if ((dirtyFlags2 & 13) != 0) {
                LiveData<MovieViewData> viewData = null;
                MovieViewData viewDataViewData = null;
                if (viewModel != null) {
                    viewData = viewModel.getViewData();
                }
                // Re-registering slot 0 keeps the observer on the current model's LiveData, or
                // drops it when there is no model or LiveData.
                updateLiveDataRegistration(0, viewData);
                if (viewData != null) {
                    viewDataViewData = viewData.getValue();
                }
                String viewDataGenres;
                String viewDataYearViewData;
                double viewDataImdbVal;
                if (viewDataViewData != null) {
                    viewDataTitle = viewDataViewData.getTitle();
                    viewDataActors = viewDataViewData.getActors();
                    // leftContainer follows hasProductions and rightContainer follows
                    // hasCountries; both fall back to false when there is no view data.
                    leftVisible = viewDataViewData.hasProductions();
                    viewDataPoster = viewDataViewData.getPoster();
                    viewDataCountries = viewDataViewData.getCountries();
                    viewDataImdbVal = viewDataViewData.getImdbRating();
                    viewDataGenres = viewDataViewData.getGenres();
                    productionViewDataProductionsViewData = viewDataViewData.getProductions();
                    viewDataYearViewData = viewDataViewData.getYear();
                    viewDataOverview = viewDataViewData.getOverview();
                    rightVisible = viewDataViewData.hasCountries();
                } else {
                    rightVisible = false;
                    viewDataTitle = null;
                    viewDataActors = null;
                    viewDataImdbVal = 0.0;
                    leftVisible = false;
                    viewDataPoster = null;
                    viewDataCountries = null;
                    viewDataGenres = null;
                    productionViewDataProductionsViewData = null;
                    viewDataYearViewData = null;
                    viewDataOverview = null;
                }
                // Built even with no view data, from the fallbacks 0.0, null year and null genres.
                imdbMeasurePrefix = this.imdbText.getResources().getString(R.string.movie_imdb, new Object[]{Double.valueOf(viewDataImdbVal), viewDataYearViewData, viewDataGenres});
            } else {
                viewDataTitle = null;
                viewDataActors = null;
                imdbMeasurePrefix = null;
                leftVisible = false;
                rightVisible = false;
                viewDataPoster = null;
                viewDataCountries = null;
                productionViewDataProductionsViewData = null;
                viewDataOverview = null;
            }
            // Mask 14 is a toggle-text change, a new model or a full rebind.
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
            leftVisible = false;
            rightVisible = false;
            viewDataCountries = null;
            viewDataOverview = null;
            productionViewDataProductionsViewData = null;
            viewDataActors = null;
            imdbMeasurePrefix = null;
            viewDataTitle = null;
            toggleToggleText = null;
            viewDataPoster = null;
        }
        // Mask 13 covers the poster, both container visibilities and the six view-data text views,
        // all taken from the same read of viewData.
        if ((13 & dirtyFlags2) != 0) {
            GlideUtilsKt.loadImageStyled(this.posterImage, viewDataPoster, null, null, null, false, false, 0.0f);
            ViewExtensionKt.setVisible(this.leftContainer, leftVisible);
            ViewExtensionKt.setVisible(this.rightContainer, rightVisible);
            TextViewBindingAdapter.setText(this.overviewText, viewDataActors);
            TextViewBindingAdapter.setText(this.castText, viewDataCountries);
            TextViewBindingAdapter.setText(this.imdbText, imdbMeasurePrefix);
            TextViewBindingAdapter.setText(this.runtimeText, viewDataOverview);
            TextViewBindingAdapter.setText(this.ratingText, productionViewDataProductionsViewData);
            TextViewBindingAdapter.setText(this.taglineText, viewDataTitle);
        }
        // Attached only under bit 8. The net effect matches the horizontal layout: the play icon
        // reaches case 3, the overview text case 1 and the toggle text case 2, with both text
        // views toggling overviewText.
        if ((8 & dirtyFlags2) != 0) {
            this.playIcon.setOnClickListener(this.viewClickListener);
            this.overviewText.setOnClickListener(this.toggleClickListener);
            this.toggleText.setOnClickListener(this.actionClickListener);
        }
        if ((dirtyFlags2 & 14) != 0) {
            // Written only under mask 14, so a viewData-only change keeps the current toggle
            // label.
            TextViewBindingAdapter.setText(this.toggleText, toggleToggleText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // No included layouts, so only this binding's dirty bits count.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops other bits, but 8 is in every mask, so the next pass redoes
            // everything.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }
}
