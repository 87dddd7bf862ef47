/*
 * Holds three LiveData streams that change only through its methods, so the fragment observes
 * read-only views while all writes stay here.
 */
package episodes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineDispatcher
import viewdata.MovieViewData

/**
 * State of the episodes dialog: the series shown, whether an episode is loading, and the close
 * event (the poster closes the dialog).
 */
internal class EpisodesViewModel(private val dispatcher: CoroutineDispatcher) : ViewModel() {
    private val movieData = MutableLiveData<MovieViewData>()
    /**
     * Starts at false, so observers see "not loading" before any setLoading call; movie and
     * finished have no value until set.
     */
    private val episodeLoadingData = MutableLiveData(false)
    private val finishedData = MutableLiveData<Boolean>()

    val movie: LiveData<MovieViewData> get() = movieData
    val episodeLoading: LiveData<Boolean> get() = episodeLoadingData
    val finished: LiveData<Boolean> get() = finishedData

    fun setSeries(series: MovieViewData) {
        movieData.value = series
    }

    fun setLoading(loading: Boolean) {
        episodeLoadingData.value = loading
    }

    fun onPosterClick() {
        // Must be called on the main thread. The flag stays true afterwards, so an observer that
        // subscribes later also sees it.
        finishedData.value = true
    }
}
