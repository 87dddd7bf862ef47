package viewmodel.factory

import android.content.res.Configuration
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import at.blogc.android.views.ExpandableTextView
import viewdata.MovieViewData

/**
 * State of the movie details dialog: the movie shown, whether the overview is expanded, which
 * layout (portrait or landscape) fits, loading, and the close event.
 */
internal class MovieDetailsViewModel : ViewModel() {
    private val viewDataData = MutableLiveData<MovieViewData>()
    private val toggleTextData = MutableLiveData(MORE)
    private val verticalLayoutData = MutableLiveData(true)
    private val loadingData = MutableLiveData(false)
    private val closeEventData = MutableLiveData<Boolean>()

    val viewData: LiveData<MovieViewData> get() = viewDataData
    val toggleText: LiveData<String> get() = toggleTextData
    val loading: LiveData<Boolean> get() = loadingData
    val closeEvent: LiveData<Boolean> get() = closeEventData

    fun isVerticalLayout(): LiveData<Boolean> = verticalLayoutData

    fun setMovie(movie: MovieViewData) {
        viewDataData.value = movie
    }

    fun setLoading(loading: Boolean) {
        loadingData.value = loading
    }

    /** Portrait shows the vertical layout, landscape the horizontal one. */
    fun setOrientation(orientation: Int) {
        verticalLayoutData.value = orientation != Configuration.ORIENTATION_LANDSCAPE
    }

    /** Expands or collapses the overview (an ExpandableTextView) and flips the toggle label. */
    fun toggleOverview(view: View) {
        (view as ExpandableTextView).toggle()
        val expanded = toggleTextData.value == LESS
        toggleTextData.value = if (expanded) MORE else LESS
    }

    fun onActionClick() {
        closeEventData.value = true
    }

    companion object {
        private const val MORE = "More"
        private const val LESS = "Less"
    }
}
