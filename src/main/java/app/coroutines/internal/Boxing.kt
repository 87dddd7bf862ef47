package app.coroutines.internal

// Boxes into fresh wrapper instances rather than cached ones
@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN", "DEPRECATION")
internal object Boxing {
    @JvmStatic fun boxInt(value: Int): java.lang.Integer = java.lang.Integer(value)
    @JvmStatic fun boxLong(value: Long): java.lang.Long = java.lang.Long(value)
    @JvmStatic fun boxFloat(value: Float): java.lang.Float = java.lang.Float(value)
    /**
     * Unlike the others, this returns the shared Boolean.TRUE or FALSE instance, not a fresh one.
     */
    @JvmStatic fun boxBoolean(value: Boolean): Boolean? = value
}
