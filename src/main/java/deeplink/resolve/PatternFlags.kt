package deeplink.resolve

// flags for supported pattern segment types
class PatternFlags(var flags: Byte) {

    /**
     * Type check methods for bit properties
     */
    companion object {
        /**
         * The low four bits give the segment kind: 0x01 root, 0x02 scheme, 0x04 host, 0x08 path.
         */
        fun isPathSegment(type: Byte): Boolean = type.toInt() and 0x08 != 0
        fun isHost(type: Byte): Boolean = type.toInt() and 0x04 != 0
        fun isScheme(type: Byte): Boolean = type.toInt() and 0x02 != 0
        fun isRoot(type: Byte): Boolean = type.toInt() and 0x01 != 0
    }

    /**
     * True when type shares no bit with flags. For example, type 0x08 with flags 0x30 gives true.
     */
    fun noneOf(type: Byte): Boolean {
        return (type.toInt() and flags.toInt()) == 0
    }

    /**
     * Reads bits 0x10 and 0x20, which are separate from the type bits.
     */
    val hostFlag: Boolean = flags.toInt() and 0x10 != 0
    val pathFlag: Boolean = flags.toInt() and 0x20 != 0
    // set when neither of the two flags above is present
    val plainFlag: Boolean = !(hostFlag || pathFlag)

}
