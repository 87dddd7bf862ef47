package app.di.providers

/**
 * A named flag; only its enabled state is kept.
 */
class FlagSource(name: String, val enabled: Boolean)
