/*
 * Names the two ad placements, each with a lowercase string value.
 */
package com.gallavo.ad.setting.model

enum class AdContext {
	PLAYER_LOCAL {
		override val value = "player_local"
	},

	PLAYER_STREAM {
		override val value = "player_stream"
	};

	abstract val value: String
}
