/*
 * A named season holding its episodes in list order.
 */
package app.movie.data

data class Season(
    val id: Int,
    val name: String,
    val episodes: List<Episode>
)
