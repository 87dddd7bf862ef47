/*
 * Maps media FileItems to latest-video entries, keeping only title and path.
 */
package dashboard.items

import app.media3.FileItem

fun List<FileItem>.toHomeLatestVideos() = map { it.toHomeLatestVideo() }
fun FileItem.toHomeLatestVideo() = HomeLatestVideoViewData(
    title = title,
    path = path
)
