/*
 * Stores alignments as the ints 0 to 2. fromType scans the values in order, so 2 gives RIGHT and 7
 * falls back to CENTER.
 */
package com.gallavo.torrentplayer.core.setting.domain.model

/**
 * Horizontal subtitle alignment; type is the value stored in the settings.
 */
enum class SubtitleAlignment(val type: Int) {
    LEFT(0), CENTER(1), RIGHT(2);

    companion object {
        /** Unknown stored values read back as CENTER. */
        fun fromType(type: Int): SubtitleAlignment = values().firstOrNull { it.type == type } ?: CENTER
    }
}
