package app.navigation

/**
 * Route map: keys are route identifiers, values are their target classes.
 */
object RouteRegistry {
    val routes: MutableMap<String, Class<*>> = mutableMapOf()
}
