/*
 * Lets a deep-link parser look up a uri among a fixed list of entries held by subclasses.
 */
package registry

import com.airbnb.deeplinkdispatch.DeepLinkEntry
import com.airbnb.deeplinkdispatch.Parser

/**
 * Base of the module registries that DeepLinkActivity hands to BaseDeepLinkDelegate: it answers
 * a uri with the first of its entries whose template matches it, or null. `matchData` and
 * `lookupKeys` are kept as the generated registries pass them; the 4.1.0 delegate matches by
 * entry template, so they are not read.
 */
abstract class DeepLinkRegistry(
    protected val entries: List<DeepLinkEntry>,
    protected val matchData: ByteArray,
    protected val lookupKeys: Array<String>
) : Parser {

    /**
     * Entries are tried in list order, so when two templates match the same uri the earlier one
     * wins; an empty list gives null.
     */
    override fun parseUri(uri: String): DeepLinkEntry? = entries.firstOrNull { it.matches(uri) }
}
