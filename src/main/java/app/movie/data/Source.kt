/*
 * Stream qualities grouped by resolution: 360, 720 and 1080.
 */
package app.movie.data

data class Source(
    val x360: List<Quality>,
    val x720: List<Quality>,
    val x1080: List<Quality>,
)
