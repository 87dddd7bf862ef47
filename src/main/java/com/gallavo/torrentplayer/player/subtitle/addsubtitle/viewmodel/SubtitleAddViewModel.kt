/*
 * Holds the add-subtitle dialog's state: the typed link, the media url, and two LiveData outputs
 * the fragment watches. onClickAdd validates the link, then on the IO dispatcher fetches the
 * subtitle for the media, stores its media url under its id and posts the result.
 */
package com.gallavo.torrentplayer.player.subtitle.addsubtitle.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gallavo.torrentplayer.player.R
import dashboard.bindings.showToast
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.data.mapper.SubtitleViewData
import app.data.mapper.toSubtitleViewData
import app.utils.NetworkUtils
import storage.usecase.DetailsUseCase
import storage.usecase.ProgressUpdater

class SubtitleAddViewModel(
    private val repository: ProgressUpdater,
    private val subtitleSource: DetailsUseCase,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Has to be set before onClickAdd; while it is null, a valid link is accepted but nothing is
     * fetched.
     */
    var url: String? = null

    val loading = MutableLiveData<Boolean>()
    val linkText = MutableLiveData("")
    val subtitleResult = MutableLiveData<SubtitleViewData>()

    fun onClickAdd(view: View) {
        val subtitleLink = linkText.value
        // The checks short-circuit in order, so a null or blank link never reaches NetworkUtils,
        // and a link must pass both the subtitle-file and the URL test.
        if (subtitleLink == null || subtitleLink.isBlank() || !NetworkUtils.isSubtitleFile(subtitleLink) ||
            !NetworkUtils.isUrl(subtitleLink)
        ) {
            view.context.showToast(R.string.subtitle_link_invalid)
            return
        }

        viewModelScope.launch {
            withContext(ioDispatcher) {
                url?.let {
                    // A null result ends the block without posting anything, so the dialog stays
                    // open and no message is shown.
                    val subtitle = subtitleSource[it, subtitleLink] ?: return@let
                    val viewData = subtitle.toSubtitleViewData()
                    repository[viewData.id] = viewData.urlMedia
                    // This uses postValue because the code is running on the IO dispatcher rather
                    // than the main thread.
                    subtitleResult.postValue(viewData)
                }
            }
        }
    }

    fun clearLink() {
        linkText.value = ""
    }

    fun showLoading() {
        loading.value = true
    }

    fun setLinkText(text: CharSequence?) {
        linkText.value = text?.toString().orEmpty()
    }
}
