package com.gallavo.torrentplayer.player.domain.movie.model

enum class QualityType {
    x360 {
        override fun getType() = 360
    },
    x720 {
        override fun getType() = 720
    },
    x1080 {
        override fun getType() = 1080
    };

    /**
     * Each constant returns its vertical resolution in pixels, e.g. x720 gives 720, which fromType
     * matches against.
     */
    abstract fun getType(): Int

    companion object {
        // Falls back to x360 when no quality has the given type
        fun fromType(type: Int?): QualityType {
            // A null or unmatched type never equals any getType result, so it falls through to
            // x360.
            values().forEach { qualityType ->
                if (qualityType.getType() == type)
                    return qualityType
            }
            return x360
        }
    }

}
