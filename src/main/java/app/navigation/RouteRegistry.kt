package app.navigation

/**
 * Route map: keys are route identifiers, values are their target classes.
 */
val routes: Map<String, Class<*>> = mutableMapOf<String, Class<*>>()
