package com.gallavo.torrentplayer.player.subtitle.addsubtitle.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gallavo.torrentplayer.player.R
import extensions.showToast
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.data.mapper.SubtitleViewData
import model.toViewData
import subtitles.SubtitleRepository
import subtitles.SubtitleSource
import utils.StringUtils

class SubtitleAddViewModel(
    private val repository: SubtitleRepository,
    private val subtitleSource: SubtitleSource,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    var url: String? = null

    val loading = MutableLiveData<Boolean>()
    val linkText = MutableLiveData("")
    val subtitleResult = MutableLiveData<SubtitleViewData>()

    fun onClickAdd(view: View) {
        val subtitleLink = linkText.value
        // Blank, non-subtitle or non-URL text shows a toast and starts no fetch.
        if (subtitleLink == null || subtitleLink.isBlank() || !StringUtils.isSubtitleFile(subtitleLink) ||
            !StringUtils.isUrl(subtitleLink)
        ) {
            view.context.showToast(R.string.subtitle_link_invalid)
            return
        }

        viewModelScope.launch {
            withContext(ioDispatcher) {
                // With no media url set, nothing is fetched and no result is posted.
                url?.let {
                    val subtitle = subtitleSource.fetchSubtitle(it, subtitleLink)
                    val viewData = subtitle.toViewData()
                    repository.save(viewData.id, viewData.urlMedia)
                    // postValue because this runs on the IO dispatcher, not the main thread.
                    subtitleResult.postValue(viewData)
                }
            }
        }
        // Runs right after the launch, before the fetch finishes, so the dialog closes
        // immediately.
        showLoading()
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
