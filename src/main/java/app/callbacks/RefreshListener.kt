package app.callbacks

/**
 * Implemented by anything that must reload its content on request.
 */
interface RefreshListener {
    fun onRefresh()
}
