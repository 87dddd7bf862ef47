package deeplink.resolve

import com.airbnb.deeplinkdispatch.DeepLinkEntry

/**
 * Receives the uri string along with every entry that matched it.
 */
interface DeepLinkCallback {
    /**
     * Called when entries have been found that match the uriString
     */
    fun onEntriesFound(uriString: String, entries: MutableList<DeepLinkEntry>)
}
