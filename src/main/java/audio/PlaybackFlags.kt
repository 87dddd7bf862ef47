package audio

/**
 * The equalizer values in force for playback, shared by the player and the equalizer screen: the
 * player loads them from the settings, the equalizer changes and saves them.
 */
object PlaybackFlags {
    /** The equalizer is switched on. */
    @JvmField
    var enabled: Boolean = false

    /** The values have been loaded for the current player. */
    @JvmField
    var active: Boolean = false

    /** Index of the chosen preset. */
    @JvmField
    var preset: Int = 0

    /** Bass boost strength (0..1000). */
    @JvmField
    var bass: Short = 0

    /** Virtualizer strength (0..1000). */
    @JvmField
    var virtualizer: Short = 0

    /** Level of each equalizer band, in the order of the device's bands. */
    @JvmField
    var gain: IntArray = IntArray(0)
}
