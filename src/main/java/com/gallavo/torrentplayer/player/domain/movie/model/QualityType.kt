package com.gallavo.torrentplayer.player.domain.movie.model

enum class QualityType {
    x360 {
        override val type = 360
    },
    x720 {
        override val type = 720
    },
    x1080 {
        override val type = 1080
    };

    /**
     * Each constant holds its vertical resolution in pixels, e.g. x720 gives 720, which fromType
     * matches against.
     */
    abstract val type: Int

    companion object {
        // Falls back to x360 when no quality has the given type
        fun fromType(type: Int?): QualityType {
            // A null or unmatched type never equals any type, so it falls through to
            // x360.
            values().forEach { qualityType ->
                if (qualityType.type == type)
                    return qualityType
            }
            return x360
        }
    }

}
