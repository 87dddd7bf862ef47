/*
 * Keeps search screen state in LiveData fields a view can observe. search asks the repository
 * about a query and publishes a number from the result, while the other methods set the loading,
 * error, results and empty values.
 */
package app.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.mapper.SubtitleViewData
import kotlinx.coroutines.CoroutineDispatcher
import app.data.subtitle.SubtitleRepository
import mediacache.MediaCache

class SearchViewModel2(
    private val repository: SubtitleRepository,
    cache: MediaCache,
    dispatcher: CoroutineDispatcher,
) : ViewModel() {

    val resultCount = MutableLiveData<Int>()
    val results = MutableLiveData<List<SubtitleViewData>>()
    val error = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    val empty = MutableLiveData(false)

    fun search(query: String) {
        // A null lookup returns early, so resultCount keeps its previous value.
        val id = repository.findSubtitle(query) ?: return
        resultCount.value = id.currSubtitleId
    }

    fun showLoading() {
        loading.value = true
    }

    fun showError() {
        error.value = true
    }

    fun updateResults(results: List<SubtitleViewData>) {
        this.results.value = results
        // empty is recomputed from each list passed in, so an empty list sets it true and any
        // other list sets it false.
        this.empty.value = results.isEmpty()
    }

}
