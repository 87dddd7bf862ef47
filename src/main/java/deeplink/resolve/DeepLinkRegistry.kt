/*
 * Resolves a DeepLinkUri to one registered entry: SegmentSplitter turns the uri into typed
 * segments, the PathMatcher built from the data bytes matches them, and the reported index picks
 * the entry, which then receives the uri and the extracted parameters.
 */
package deeplink.resolve

import app.util.PathMatcher
import app.util.StringBytesKt
import com.airbnb.deeplinkdispatch.DeepLinkEntry
import com.airbnb.deeplinkdispatch.DeepLinkUri

// resolves a uri to its best matched entry
abstract class DeepLinkRegistry internal constructor(
    protected val entries: MutableList<DeepLinkEntry>,
    data: ByteArray,
    lookupKeys: Array<String?>
) {
    private val matcher: PathMatcher = PathMatcher(data)
    val lookupKeys: MutableList<ByteArray?> = StringBytesKt.toUtf8ByteLists(lookupKeys)

    fun resolve(uri: DeepLinkUri?, valueMap: Map<ByteArray?, ByteArray?>?): DeepLinkEntry? {
        if (uri == null) {
            return null
        }
        val segments = SegmentSplitter(uri).segments
        // Matching starts at cost 0 and offset 0 and spans the matcher's whole length; a null
        // result leaves resolve returning null.
        val result = matcher.match(segments, null, DEFAULT_COST, 0, matcher.length(), valueMap)
        var bestMatch: DeepLinkEntry? = null
        if (result != null) {
            bestMatch = entries[result.entryIndex()]
            bestMatch.setParameters(uri, result.parameters())
        }
        return bestMatch
    }

    companion object {
        private const val DEFAULT_COST = 0
    }
}
