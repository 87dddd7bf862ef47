/*
 * Pairs a segment's raw bytes with a type byte and names that type for display.
 */
package deeplink.resolve

/**
 * Data object representing a URI segment with type.
 */
class UriSegment internal constructor(val type: Byte, val value: ByteArray) {
    override fun toString(): String {
        return "Type: " + describeType() + ", Value: " + String(value)
    }

    /**
     * Bits are tested in root, scheme, host, path order, so a type with several bits set gets the
     * first matching name and 0 gives unknown.
     */
    fun describeType(): String {
        return when {
            PatternFlags.isRoot(type) -> "root"
            PatternFlags.isScheme(type) -> "scheme"
            PatternFlags.isHost(type) -> "host"
            PatternFlags.isPathSegment(type) -> "path_segment"
            else -> "unknown"
        }
    }

}
