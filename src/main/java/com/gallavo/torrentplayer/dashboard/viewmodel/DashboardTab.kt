/*
 * Gives each dashboard tab a fixed number from 0 to 4; fromValue maps a number back to its tab and
 * throws NoSuchElementException for any other number.
 */
package com.gallavo.torrentplayer.dashboard.viewmodel

enum class DashboardTab {
    HOME {
        override fun value() = 0
    },
    VIDEOS {
        override fun value() = 1
    },
    STREAM {
        override fun value() = 2
    },
    MY_BOX {
        override fun value() = 3
    },
    SETTING {
        override fun value() = 4
    };

    companion object {
        fun fromValue(tab: Int) = values().first { it.value() == tab }
    }

    abstract fun value(): Int
}
