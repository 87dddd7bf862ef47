/*
 * Ordinals follow declaration order: INTERSTITIAL is 0 and REWARD is 1.
 */
package com.gallavo.torrentplayer.core.setting.domain.model

/**
 * The kind of full-screen ad the remote setting asks for.
 */
enum class AdType {
    INTERSTITIAL, REWARD
}
