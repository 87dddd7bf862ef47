/*
 * One stream address at a given quality, with its request headers.
 */
package app.movie.data

data class Quality(
    val uri: String?,
    val priority: Int?,
    val castable: Boolean?,
    val quality: Int?,
    val downloadable: Boolean?,
    val headers: Map<String, String>
)
