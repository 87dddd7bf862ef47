/*
 * Marks media as LOCAL or STREAM; no behaviour is attached here.
 */
package com.gallavo.torrentplayer.player.domain.media.model

enum class MediaType {
    LOCAL,
    STREAM
}
