package deeplink.resolve

import com.airbnb.deeplinkdispatch.DeepLinkUri

/**
 * Splits a DeepLinkUri into typed segments: root, scheme, host and path segments.
 */
class SegmentSplitter(val uri: DeepLinkUri) {

    val segments: List<UriSegment>

    init {
        // Codes 1, 2, 4 and 8 match the PatternFlags bits. Root always comes first and path
        // segments last.
        segments = listOf(
            UriSegment(1, "r".toByteArray()), // root
            UriSegment(2, uri.scheme().toByteArray()), // scheme
            UriSegment(4, uri.host().toByteArray())) + // host
            uri.pathSegments().map { UriSegment(8, it.toByteArray()) } // path segments
    }
}
