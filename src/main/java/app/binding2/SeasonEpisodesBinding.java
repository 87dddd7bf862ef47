/*
 * Binds an episodes screen to an EpisodesViewModel. The model's movie LiveData supplies the season
 * list, its episode-loading LiveData switches between showing the season list and the spinner, and
 * a poster click is forwarded to the model. setViewModel and the two LiveData callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the
 * lock, re-reads and re-registers just the affected LiveData, and updates the views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt;
import com.gallavo.torrentplayer.player.R;

import java.util.List;

import dashboard.bindings.ViewHelpersKt;
import episodes.EpisodesViewModel;
import app.bindings.callback.ClickHandler;
import viewdata.MovieViewData;
import viewdata.SeasonViewData;

public class SeasonEpisodesBinding extends EpisodesBinding implements ClickHandler.ClickActionListener {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    // Bits 1 and 2 mark the observed LiveData, 4 the view model, 8 a full rebind.
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener clickListener;

    static {
        sIncludes = null;
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        // The episodes list has no binding expression, so it is found by id into entry 4 of the
        // five-entry array that mapBindings fills.
        ids.put(R.id.rcv_episodes, 4);
    }

    public SeasonEpisodesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public SeasonEpisodesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two LiveData observer slots. Entries 1, 4, 2 and 3
        // become posterImage, episodesList, seasonList and seasonSpinner.
        super(bindingComponent, root, 2, (ImageView) bindings[1], (RecyclerView) bindings[4], (RecyclerView) bindings[2], (MaterialSpinner) bindings[3]);
        this.mDirtyFlags = -1;
        this.posterImage.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.seasonList.setTag(null);
        this.seasonSpinner.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the full-rebind bit and is included in both LiveData masks in executeBindings.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the movie LiveData and slot 1 the loading LiveData, matching
        // updateLiveDataRegistration in executeBindings. Only field id 0, a changed value, marks
        // either of them dirty.
        if (localFieldId == 0) {
            return onChangeMovie((LiveData) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeLoading((LiveData) object, fieldId);
    }

    public final boolean onChangeMovie(LiveData<MovieViewData> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeLoading(LiveData<Boolean> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (8192004 != variableId) {
            return false;
        }
        setViewModel((EpisodesViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(EpisodesViewModel viewModel2) {
        this.viewModel = viewModel2;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(8192004);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean notLoading = false;
        List<SeasonViewData> seasons;
        boolean loading;
        SeasonEpisodesBinding seasonEpisodesBinding = this;
        synchronized (this) {
            dirtyFlags = seasonEpisodesBinding.mDirtyFlags;
            seasonEpisodesBinding.mDirtyFlags = 0;
        }
        EpisodesViewModel viewModel2 = seasonEpisodesBinding.viewModel;
        if ((dirtyFlags & 15) != 0) {
            // 13 is 8 | 4 | 1, so the movie is re-read on a full rebind, on a new view model or on
            // a movie change. A null model, LiveData or value all yield a null seasons list.
            if ((dirtyFlags & 13) != 0) {
                LiveData<MovieViewData> data = viewModel2 != null ? viewModel2.getMovie() : null;
                updateLiveDataRegistration(0, (LiveData) data);
                MovieViewData dataMovie = data != null ? data.getValue() : null;
                seasons = dataMovie != null ? dataMovie.getSeasons() : null;
            } else {
                seasons = null;
            }
            // 14 is 8 | 4 | 2. For example, loading true gives notLoading false, so seasonList is
            // hidden and seasonSpinner shown; a null value unboxes to false, which shows the list.
            if ((dirtyFlags & 14) != 0) {
                LiveData<Boolean> data2 = viewModel2 != null ? viewModel2.getEpisodeLoading() : null;
                updateLiveDataRegistration(1, (LiveData) data2);
                loading = ViewDataBinding.safeUnbox(data2 != null ? data2.getValue() : null);
                notLoading = ViewDataBinding.safeUnbox(!loading);
            } else {
                loading = false;
            }
        } else {
            seasons = null;
            loading = false;
        }
        // The poster listener is attached only when the full-rebind bit is set, which
        // invalidateAll does from the constructor.
        if ((8 & dirtyFlags) != 0) {
            seasonEpisodesBinding.posterImage.setOnClickListener(seasonEpisodesBinding.clickListener);
        }
        if ((dirtyFlags & 13) != 0) {
            // submitItems receives the seasons list, which may be null, whenever the movie bit,
            // model bit or full-rebind bit is set.
            ViewHelpersKt.submitItems(seasonEpisodesBinding.seasonList, seasons);
        }
        if ((dirtyFlags & 14) != 0) {
            ViewExtensionKt.setVisible(seasonEpisodesBinding.seasonList, notLoading);
            ViewExtensionKt.setVisible(seasonEpisodesBinding.seasonSpinner, loading);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // sourceId is not checked because only one listener exists; with no view model set, the
        // click does nothing.
        EpisodesViewModel viewModel2 = this.viewModel;
        boolean z = false;
        if (viewModel2 != null) {
            z = true;
        }
        if (z) {
            viewModel2.onPosterClick();
        }
    }
}
