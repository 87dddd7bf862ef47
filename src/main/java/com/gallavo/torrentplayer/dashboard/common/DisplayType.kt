/*
 * Maps the LIST and GRID display modes to the integer codes 1 and 2; fromValue throws
 * NoSuchElementException when no constant matches.
 */
package com.gallavo.torrentplayer.dashboard.common

enum class DisplayType{
    LIST {
        override fun value(): Int {
            return 1
        }
    },
    GRID {
        override fun value(): Int {
            return 2
        }
    };

    companion object {
        fun fromValue(value: Int): DisplayType {
            return values().first { it.value() == value }
        }
    }

    abstract fun value(): Int
}
