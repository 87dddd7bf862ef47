/*
 * Keeps the URL input as LiveData and turns the Stream and Download buttons into one-shot events
 * that carry the trimmed link. The clipboard can prefill the input only while the input is blank.
 */
package addurl

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.EventLiveData
import app.utils.NetworkUtils

/**
 * State of the add-stream URL page: the link typed in the input and the two actions on it. Each
 * action hands the trimmed link, once, to the screen that observes it; a blank link is not sent.
 */
class AddUrlViewModel : ViewModel() {

    /** The link in the input, bound both ways to the text field. */
    val url = MutableLiveData<String>()

    /** The link to play, set by the Stream button. */
    val streamLink = EventLiveData<String>()

    /** The link to download, set by the Download button. */
    val downloadLink = EventLiveData<String>()

    /**
     * Prefills the input with the clipboard text when the input is still empty and the text is a
     * link the app can play (a URL, a magnet or a .torrent link); other clipboard text is ignored.
     */
    fun setClipboardText(text: CharSequence?) {
        // Null clipboard text ends the call here. The text is trimmed before it is checked and
        // stored, so surrounding spaces never reach the input.
        val clip = text?.toString()?.trim() ?: return
        if (url.value.isNullOrBlank() && NetworkUtils.isPlayableSource(clip)) {
            url.value = clip
        }
    }

    fun onClickStream() {
        currentLink()?.let { streamLink.setValue(it) }
    }

    fun onClickDownload() {
        currentLink()?.let { downloadLink.setValue(it) }
    }

    fun clear() {
        // Sets an empty string rather than null; both count as blank, so a later clipboard prefill
        // still works.
        url.value = ""
    }

    /**
     * Example: "  abc  " gives "abc", while null, empty or all-space input gives null, and then
     * neither button sends anything.
     */
    private fun currentLink(): String? = url.value?.trim()?.takeIf { it.isNotEmpty() }
}
