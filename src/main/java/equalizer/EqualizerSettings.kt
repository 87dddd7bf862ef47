package equalizer

/**
 * The stored equalizer values as the player uses them.
 */
data class EqualizerSettings(
    val enabled: Boolean,
    val preset: Int,
    val bass: Short,
    val virtualizer: Short,
    val gain: IntArray
)
