/*
 * Joins all qualities into one list, lowest resolution first when preferLowSource is set and
 * highest first otherwise, keeping order within each group.
 */
package app.movie.data

fun Source.orderSources(preferLowSource: Boolean): List<Quality> {
    val list = mutableListOf<Quality>()
    if (preferLowSource) {
        list.addAll(x360)
        list.addAll(x720)
        list.addAll(x1080)
    } else {
        list.addAll(x1080)
        list.addAll(x720)
        list.addAll(x360)
    }
    return list
}
